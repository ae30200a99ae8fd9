/*
 * Shows phrase rows, each with an origin-language text, its destination-language translation, and
 * a speaker button on each side. The constructor splits the given list in place, moving
 * destination-language entries to their own list so only origin entries remain as rows. Binding
 * sizes each row from the device width, fills in the origin text and looks up the translation by
 * essential id. Speaker taps go out through OnItemClickListener, and the caller then drives that
 * row's spinner and scale animation by position through startDlUI, endDlUI and startScaleAnim.
 */
package com.talvazo.russianintravel.view.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvazo.russianintravel.R;
import com.talvazo.russianintravel.model.entity.EssentialDictionary;
import com.talvazo.russianintravel.util.Constants;
import com.talvazo.russianintravel.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class EssentialAdapter extends RecyclerView.Adapter<EssentialAdapter.EssentialViewHolder> {

    private static final String TAG = "EssentialAdapter";

    private Context mContext;
    /**
     * After construction this holds only entries whose lang is not DESTINATION_LANG. It is the
     * caller's own list, shrunk in place, and its size is the row count.
     */
    private List<EssentialDictionary> edListOrigin;
    /**
     * Filled once by setEdList. It is searched by id when binding and indexed by row position when
     * the destination speaker is tapped.
     */
    private List<EssentialDictionary> edListDestination = new ArrayList<>();
    /**
     * Maps an adapter position to the holder last bound to it. A holder bound to another row leaves
     * its old position, so a position whose row is not bound has no entry.
     */
    private HashMap<Integer, EssentialViewHolder> hashMap = new HashMap<>();

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * sound and lang come from the entry on the tapped side. position is the row's adapter
         * position, which callers pass back to startDlUI, endDlUI or startScaleAnim.
         */
        void onItemClick(String sound, int position, String lang);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class EssentialViewHolder extends RecyclerView.ViewHolder {

        private ImageView mSpeaker_destination, mSpeaker_origin;
        private TextView mOrigin_txt, mDestination_txt;
        private LinearLayout mLayout_origin_sound, mLayout_destination_sound, margin_l, margin_r, mLayout_container, margin_t, margin_b;
        private ProgressBar mProgress_dest, mProgress_origin;

        public EssentialViewHolder(View itemView) {
            super(itemView);

            mSpeaker_destination = itemView.findViewById(R.id.mSpeaker_destination);
            mSpeaker_origin = itemView.findViewById(R.id.mSpeaker_origin);
            mOrigin_txt = itemView.findViewById(R.id.mOrigin_txt);
            mDestination_txt = itemView.findViewById(R.id.mDestination_txt);
            mLayout_origin_sound = itemView.findViewById(R.id.mLayout_origin_sound);
            mLayout_destination_sound = itemView.findViewById(R.id.mLayout_destination_sound);
            margin_l = itemView.findViewById(R.id.margin_l);
            margin_r = itemView.findViewById(R.id.margin_r);
            margin_t = itemView.findViewById(R.id.margin_t);
            margin_b = itemView.findViewById(R.id.margin_b);
            mLayout_container = itemView.findViewById(R.id.mLayout_container);
            mProgress_dest = itemView.findViewById(R.id.mProgress_dest);
            mProgress_origin = itemView.findViewById(R.id.mProgress_origin);

            mLayout_origin_sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (listener!=null){
                        listener.onItemClick(edListOrigin.get(pos).getSound(), pos, edListOrigin.get(pos).getLang());
                    }
                }
            });
            mLayout_destination_sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (listener!=null){
                        // Indexes the destination list with the row position, so the reported
                        // translation matches the row only while the destination list is in the
                        // same order as the origin rows.
                        listener.onItemClick(edListDestination.get(pos).getSound(), pos, edListDestination.get(pos).getLang());
                    }
                }
            });

        }
    }

    public EssentialAdapter(Context context, List<EssentialDictionary> essentialDictionaryList) {
        this.edListOrigin = essentialDictionaryList;
        this.mContext = context;
        // Must run before any binding, because getItemCount and onBindViewHolder read edListOrigin
        // as origin entries only. For example, 10 entries of which 5 are destination-language give
        // 5 rows.
        setEdList();
    }

    @NonNull
    @Override
    public EssentialViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row_essentials, viewGroup, false);
        return new EssentialViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull EssentialViewHolder essentialViewHolder, int i) {
        setValues(essentialViewHolder, edListOrigin.get(i));
        // Drops the holder's old key first. ViewHolder does not override equals, so this removes
        // the entry holding this very holder. For example, a holder bound at 3 and rebound at 10
        // loses key 3 and gets key 10.
        hashMap.values().remove(essentialViewHolder);
        hashMap.put(i, essentialViewHolder);
    }

    @Override
    public int getItemCount() {
        return edListOrigin.size();
    }

    // Moves destination-language entries out of the origin list into their own list
    private void setEdList() {
        Iterator<EssentialDictionary> itr = edListOrigin.iterator();
        // Each entry's lang must be non-null, since equals is called on it. Removing through the
        // iterator keeps the loop valid while the list shrinks.
        while (itr.hasNext()) {
            EssentialDictionary essentialDictionary = itr.next();
            if (essentialDictionary.getLang().equals(Constants.DESTINATION_LANG)) {
                edListDestination.add(essentialDictionary);
                itr.remove();
            }
        }
    }

    private void setValues(EssentialViewHolder essentialViewHolder, EssentialDictionary origin) {

        setDimension(essentialViewHolder);

        // A recycled holder may still show another row's download spinner.
        essentialViewHolder.mSpeaker_origin.setVisibility(View.VISIBLE);
        essentialViewHolder.mProgress_origin.setVisibility(View.GONE);
        essentialViewHolder.mSpeaker_destination.setVisibility(View.VISIBLE);
        essentialViewHolder.mProgress_dest.setVisibility(View.GONE);

        // The destination speaker and spinner are always tinted yellow here, whatever the row.
        essentialViewHolder.mSpeaker_destination.setColorFilter(mContext.getResources().getColor(R.color.colorYellow));
        essentialViewHolder.mProgress_dest.getIndeterminateDrawable().setColorFilter(mContext.getResources().getColor(R.color.colorYellow), PorterDuff.Mode.SRC_IN);
        essentialViewHolder.mOrigin_txt.setText(origin.getMeaning());

        // Linear search on each bind, where the first destination entry with the same essential id
        // wins. If none matches, the text view keeps what it showed before.
        for (EssentialDictionary ed : edListDestination) {
            if (ed.getEssential_id() == origin.getEssential_id()) {
                essentialViewHolder.mDestination_txt.setText(ed.getMeaning());
                break;
            }
        }

    }

    private void setDimension(EssentialViewHolder essentialViewHolder) {
        // Sizes are fractions of the device width, so rows scale with the screen. With a width of
        // 1080, the container is 900 wide (1080 / 1.2) and 372 high (1080 / 2.9, truncated), and
        // each margin is 15 (1080 / 70, truncated).
        double deviceWidth = Utils.getDeviceWidth(mContext);

        double layoutWidth = deviceWidth / (1.2);
        double layoutHeight = deviceWidth / (2.9);
        int margin = (int) (deviceWidth / (70));

        essentialViewHolder.mLayout_container.getLayoutParams().width = (int) (layoutWidth);
        essentialViewHolder.mLayout_container.getLayoutParams().height = (int) layoutHeight;
        essentialViewHolder.margin_l.getLayoutParams().width = margin;
        essentialViewHolder.margin_r.getLayoutParams().width = margin;
        essentialViewHolder.margin_t.getLayoutParams().height = margin;
        essentialViewHolder.margin_b.getLayoutParams().height = margin;

    }

    /**
     * Swaps the speaker icon for a spinner. Any lang other than ORIGIN_LANG targets the
     * destination side. lang must be non-null. A position whose row is not bound is skipped.
     */
    public void startDlUI(int position, String lang) {
        if (hashMap.get(position) == null) return;
        if (lang.equals(Constants.ORIGIN_LANG)) {
            hashMap.get(position).mSpeaker_origin.setVisibility(View.GONE);
            hashMap.get(position).mProgress_origin.setVisibility(View.VISIBLE);
        } else {
            hashMap.get(position).mSpeaker_destination.setVisibility(View.GONE);
            hashMap.get(position).mProgress_dest.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Undoes startDlUI on the same side by showing the speaker and hiding the spinner. It follows
     * the same rules for lang and for unbound positions.
     */
    public void endDlUI(int position, String lang) {
        if (hashMap.get(position) == null) return;
        if (lang.equals(Constants.ORIGIN_LANG)) {
            hashMap.get(position).mSpeaker_origin.setVisibility(View.VISIBLE);
            hashMap.get(position).mProgress_origin.setVisibility(View.GONE);
        } else {
            hashMap.get(position).mSpeaker_destination.setVisibility(View.VISIBLE);
            hashMap.get(position).mProgress_dest.setVisibility(View.GONE);
        }

    }

    /**
     * Plays the scale animation on the chosen side's speaker, loading it anew on each call. Any
     * lang other than ORIGIN_LANG picks the destination speaker, and an unbound position does
     * nothing.
     */
    public void startScaleAnim(int position, String lang){
        if (hashMap.get(position) == null) return;

        Animation scale = AnimationUtils.loadAnimation(mContext, R.anim.scale);
        if (lang.equals(Constants.ORIGIN_LANG)) {
            hashMap.get(position).mSpeaker_origin.startAnimation(scale);
        }else {
            hashMap.get(position).mSpeaker_destination.startAnimation(scale);
        }
    }
}
