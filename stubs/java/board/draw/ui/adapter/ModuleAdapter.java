package board.draw.ui.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's drawing-board module (not served by any registry): a grid of template
 * images, the selected one framed.
 */
public class ModuleAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private int selectedPosition = -1;

    public ModuleAdapter(List<Integer> modules) {
        super(0, new ArrayList<>(modules));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setPadding(8, 8, 8, 8);
        return createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        ImageView view = (ImageView) holder.itemView;
        view.setImageResource(item);
        view.setBackgroundColor(holder.getAdapterPosition() == selectedPosition ? Color.parseColor("#FF6200EE") : Color.TRANSPARENT);
    }
}
