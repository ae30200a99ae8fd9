/*
 * Shows one tile per essential category, with a picture and a title taken from a parallel
 * dictionary list. The two lists are paired by index: row i uses ecList[i] for the image and
 * ecdList[i] for the title. The row count comes from ecList alone, so ecdList must be at least as
 * long. Tapping a tile hands the category entity and its title to OnItemClickListener, and tile
 * and margin sizes are fractions of the device width.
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
import com.talvazo.russianintravel.model.entity.EssentialCategories;
import com.talvazo.russianintravel.model.entity.EssentialCategoriesDictionary;
import com.talvazo.russianintravel.util.Constants;
import com.talvazo.russianintravel.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EssentialCategoryAdapter extends RecyclerView.Adapter<EssentialCategoryAdapter.EssentialCategoryViewHolder>{

    public static final String TAG = "EssentialCategoryAdapter";

    private Context mContext;
    /**
     * This is the row source, and its size is the row count.
     */
    private List<EssentialCategories> ecList;
    /**
     * Read by the same index as ecList, for the title when binding and for the category string on
     * a tap.
     */
    private List<EssentialCategoriesDictionary> ecdList;

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * category is the meaning text shown as the tile's title, not an id.
         */
        void onEssentialItemClick(EssentialCategories essentialCategories, String category);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class EssentialCategoryViewHolder extends RecyclerView.ViewHolder {

        private ImageView mEssential_image;
        private TextView mEssential_title;
        private LinearLayout margin_l, margin_r, mLayout_container, margin_t, margin_b;

        public EssentialCategoryViewHolder(View itemView) {
            super(itemView);

            mEssential_image = itemView.findViewById(R.id.mEssential_image);
            mEssential_title = itemView.findViewById(R.id.mEssential_title);
            margin_l = itemView.findViewById(R.id.margin_l);
            margin_r = itemView.findViewById(R.id.margin_r);
            margin_t = itemView.findViewById(R.id.margin_t);
            margin_b = itemView.findViewById(R.id.margin_b);
            mLayout_container = itemView.findViewById(R.id.mLayout_container);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (listener != null){
                        // Pairs the two lists by position, so both must keep the same order.
                        listener.onEssentialItemClick(ecList.get(pos), ecdList.get(pos).getMeaning());
                    }
                }
            });

        }
    }

    /**
     * Keeps references to the lists as given; they are not copied.
     */
    public EssentialCategoryAdapter(Context mContext, List<EssentialCategories> essentialCategoriesList, List<EssentialCategoriesDictionary> essentialCategoriesDictionaryList) {
        this.mContext = mContext;
        this.ecList = essentialCategoriesList;
        this.ecdList = essentialCategoriesDictionaryList;
    }

    @NonNull
    @Override
    public EssentialCategoryAdapter.EssentialCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row_essentials_cat, viewGroup, false);
        return new EssentialCategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull EssentialCategoryAdapter.EssentialCategoryViewHolder essentialCategoryViewHolder, int i) {
        setValues(essentialCategoryViewHolder, ecList.get(i), ecdList.get(i));
    }

    @Override
    public int getItemCount() {
        return ecList.size();
    }

    private void setValues(EssentialCategoryViewHolder essentialCategoryViewHolder, EssentialCategories ec, EssentialCategoriesDictionary ecd) {
        setDimension(essentialCategoryViewHolder);

        // Loads the image from the path formed by ASSET_PICTURE_DIR followed by the entry's image
        // name. Picasso fills the image view asynchronously.
        Picasso.with(mContext).load(Constants.ASSET_PICTURE_DIR + ec.getSingle_image()).into(essentialCategoryViewHolder.mEssential_image);
        essentialCategoryViewHolder.mEssential_title.setText(ecd.getMeaning());
    }

    private void setDimension(EssentialCategoryViewHolder essentialCategoryViewHolder) {
        // With a width of 1080, a tile is 432 wide (1080 / 2.5) and 540 high (1080 / 2), so tiles
        // are taller than they are wide. Each margin is 18 (1080 / 60).
        double deviceWidth = Utils.getDeviceWidth(mContext);

        double layoutWidth = deviceWidth / (2.5);
        double layoutHeight = deviceWidth / (2);
        int margin = (int) (deviceWidth / (60));

        essentialCategoryViewHolder.mLayout_container.getLayoutParams().width = (int) (layoutWidth);
        essentialCategoryViewHolder.mLayout_container.getLayoutParams().height = (int) layoutHeight;
        essentialCategoryViewHolder.margin_l.getLayoutParams().width = margin;
        essentialCategoryViewHolder.margin_r.getLayoutParams().width = margin;
        essentialCategoryViewHolder.margin_t.getLayoutParams().height = margin;
        essentialCategoryViewHolder.margin_b.getLayoutParams().height = margin;

    }
}
