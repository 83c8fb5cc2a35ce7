package local.player.lib.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Locale;

import local.player.lib.model.LocalMediaModel;

/**
 * Stand-in for the maker's local player module (not served by any registry): one row per video
 * with its name and duration.
 */
public class LocalMediaAdapter extends BaseQuickAdapter<LocalMediaModel, BaseViewHolder> {

    public LocalMediaAdapter() {
        super(0);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(24, 24, 24, 24);
        return createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalMediaModel item) {
        long seconds = item.getDuration() / 1000;
        ((TextView) holder.itemView).setText(String.format(Locale.ROOT, "%s\n%02d:%02d",
                item.getName(), seconds / 60, seconds % 60));
    }
}
