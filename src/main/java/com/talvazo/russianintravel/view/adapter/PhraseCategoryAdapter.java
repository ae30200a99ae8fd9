/*
 * Shows phrase categories as rows in a RecyclerView by pairing each PhraseCategories with the
 * PhraseCategoriesDictionary at the same index. The category gives the image name, which Picasso
 * loads from the asset picture directory, and the dictionary entry gives the title text. Each bind
 * resizes the row from the device width. A tap on a row goes to an optional listener together with
 * the pair's meaning, so both lists must stay index-aligned.
 */
package com.talvazo.russianintravel.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvazo.russianintravel.R;
import com.talvazo.russianintravel.model.entity.PhraseCategories;
import com.talvazo.russianintravel.model.entity.PhraseCategoriesDictionary;
import com.talvazo.russianintravel.util.Constants;
import com.talvazo.russianintravel.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PhraseCategoryAdapter extends RecyclerView.Adapter<PhraseCategoryAdapter.PhraseCategoryViewHolder>{

    private static final String TAG = "PhraseCategoryAdapter";
    private Context mContext;
    /**
     * Drives the row count, so pcdList must hold at least as many entries in the same order.
     */
    private List<PhraseCategories> pcList;
    private List<PhraseCategoriesDictionary> pcdList;

    public PhraseCategoryAdapter(Context context, List<PhraseCategories> pcList, List<PhraseCategoriesDictionary> pcdList) {
        mContext = context;
        this.pcList = pcList;
        this.pcdList = pcdList;
    }

    /**
     * Stays null until setOnItemClickListener is called, and while it is null taps are ignored.
     */
    private OnItemClickListener listener;

    @NonNull
    @Override
    public PhraseCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_phrases_cat,parent,false);
        return new PhraseCategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PhraseCategoryViewHolder holder, int position) {
        // Both lists are read at the same position, so a shorter pcdList throws
        // IndexOutOfBoundsException here.
        setValues(holder,pcList.get(position),pcdList.get(position));
    }

    @Override
    public int getItemCount() {
        return pcList.size();
    }

    /**
     * Non-static inner class, so the click handler can read the adapter's current listener and
     * lists.
     */
    public class PhraseCategoryViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout margin_l,margin_r,margin_t,margin_b,mLayout_container;
        private ImageView mPhrase_image;
        private TextView mPhrase_title;
        public PhraseCategoryViewHolder(View itemView) {
            super(itemView);
            mPhrase_image = itemView.findViewById(R.id.mPhrase_image);
            mPhrase_title = itemView.findViewById(R.id.mPhrase_title);
            margin_l = itemView.findViewById(R.id.margin_l);
            margin_r = itemView.findViewById(R.id.margin_r);
            margin_t = itemView.findViewById(R.id.margin_t);
            margin_b = itemView.findViewById(R.id.margin_b);
            mLayout_container = itemView.findViewById(R.id.mLayout_container);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than bind time, so it follows the
                    // row the holder shows now.
                    int position = getAdapterPosition();
                    if (listener != null ){
                        listener.onPhraseItemClick(pcList.get(position),pcdList.get(position).getMeaning());
                    }
                }
            });

        }
    }

    private void setValues(PhraseCategoryViewHolder holder,PhraseCategories pc,PhraseCategoriesDictionary pcd){
        setDimension(holder);
        // The full path is ASSET_PICTURE_DIR followed directly by the category's image name, with
        // no separator added here.
        Picasso.with(mContext).load(Constants.ASSET_PICTURE_DIR+pc.getImage()).into(holder.mPhrase_image);
        holder.mPhrase_title.setText(pcd.getMeaning());
    }

    /**
     * All sizes scale with device width. For example, at a width of 1080 the margin is 1080/70 =
     * 15, the container width is 1080/1.2 = 900 and the container height is 1080/2.9 ≈ 372.4, cut
     * to 372.
     */
    private void setDimension(PhraseCategoryViewHolder holder) {
        int device_width = Utils.getDeviceWidth(mContext);
        // Integer division, so any width below 70 gives a margin of 0.
        int tempMargin = (device_width / 70);
        double tempWidth = device_width / 1.2;
        double tempHeight = device_width / 2.9;
        holder.mLayout_container.getLayoutParams().width = ((int) tempWidth);
        holder.mLayout_container.getLayoutParams().height = ((int) tempHeight);
        // Only the top and bottom spacers are sized, and margin_l and margin_r keep their layout
        // values.
        holder.margin_t.getLayoutParams().height = tempMargin;
        holder.margin_b.getLayoutParams().height = tempMargin;
    }

    public interface OnItemClickListener{
        /**
         * title is the category's dictionary meaning.
         */
        void onPhraseItemClick(PhraseCategories pc, String title);
    }
    /**
     * Replaces any earlier listener, and passing null stops taps from being forwarded.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
