package app.ui.guess.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import sdafgds.wsawj.qsdffhd.R;

/**
 * Stand-in for the maker's quiz module (not served by any registry): one row per option, its text
 * in R.id.tv and a hidden result mark in R.id.ivResult.
 */
public class GuessOptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GuessOptionAdapter() {
        super(R.layout.guess_item_option);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv, item);
        holder.setGone(R.id.ivResult, true);
    }
}
