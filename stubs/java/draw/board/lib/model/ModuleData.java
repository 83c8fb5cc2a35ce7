package draw.board.lib.model;

import java.util.Arrays;
import java.util.List;

import sdafgds.wsawj.qsdffhd.R;

/**
 * Stand-in for the maker's drawing-board module (not served by any registry): the template images.
 */
public class ModuleData {

    public static List<Integer> getModules() {
        return Arrays.asList(R.drawable.doodle_template_1, R.drawable.doodle_template_2,
                R.drawable.doodle_template_3, R.drawable.doodle_template_4);
    }
}
