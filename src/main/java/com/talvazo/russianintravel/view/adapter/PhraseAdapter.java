/*
 * Shows phrase rows, each pairing an origin-language phrase with its destination-language
 * translation, with a speaker button on each side. The constructor splits the given list in place,
 * moving destination-language entries out so only origin entries remain as rows. Binding sizes
 * each row from the device width, fills in the origin text, looks up the translation by phrase id
 * and tints the destination side with the color given at construction. Speaker taps go out through
 * OnItemClickListener, and the caller then drives the tapped row's spinner and animation by
 * position through startDlUI, endDlUI and startScaleAnim.
 */
package com.talvazo.russianintravel.view.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.talvazo.russianintravel.model.entity.PhraseDictionary;
import com.talvazo.russianintravel.util.Constants;
import com.talvazo.russianintravel.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PhraseAdapter extends RecyclerView.Adapter<PhraseAdapter.PhraseViewHolder> {

    private static final String TAG = "PhraseAdapter";

    private Context mContext;
    /**
     * After construction this holds only entries whose lang is not DESTINATION_LANG. It is the
     * caller's list, shrunk in place, and its size is the row count.
     */
    private List<PhraseDictionary> pdListOrigin;
    /**
     * Filled once by setPdList. It is searched by phrase id when binding and indexed by row
     * position on a destination tap.
     */
    private List<PhraseDictionary> pdListDestination = new ArrayList<>();
    /**
     * Maps an adapter position to the holder last bound to it. A holder bound to another row leaves
     * its old position, so positions whose row is not bound have no entry.
     */
    private HashMap<Integer, PhraseViewHolder> hashMap = new HashMap<>();
    /**
     * Hex color digits without the leading '#', which setValues prepends. Color.parseColor throws
     * IllegalArgumentException unless the result is a form it accepts, such as six or eight hex
     * digits.
     */
    private String color;

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * position is the adapter position of the tapped row, to be passed back to the download
         * and animation methods.
         */
        void onItemClick(String sound, int position, String lang);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class PhraseViewHolder extends RecyclerView.ViewHolder {

        private ImageView mSpeaker_destination, mSpeaker_origin;
        private TextView mOrigin_txt, mDestination_txt;
        private LinearLayout mLayout_origin_sound, mLayout_destination_sound, margin_l, margin_r, mLayout_container, margin_t, margin_b;
        private ProgressBar mProgress_dest, mProgress_origin;

        public PhraseViewHolder(View itemView) {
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
                        listener.onItemClick(pdListOrigin.get(pos).getSound(), pos, pdListOrigin.get(pos).getLang());
                    }
                }
            });
            mLayout_destination_sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (listener!=null){
                        // Uses the row position as an index into the destination list, so the
                        // reported translation matches the row only while both lists share one
                        // order.
                        listener.onItemClick(pdListDestination.get(pos).getSound(), pos, pdListDestination.get(pos).getLang());
                    }
                }
            });
        }
    }

    public PhraseAdapter(Context context, List<PhraseDictionary> phraseDictionaryList, String color) {
        this.mContext = context;
        this.pdListOrigin = phraseDictionaryList;
        this.color = color;
        // The split must happen before binding. For example, 8 entries with 4 in the destination
        // language leave 4 rows.
        setPdList();
    }

    @NonNull
    @Override
    public PhraseAdapter.PhraseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row_phrase, viewGroup, false);
        return new PhraseAdapter.PhraseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PhraseViewHolder phraseViewHolder, int i) {
        setValues(phraseViewHolder, pdListOrigin.get(i));
        // Clears this holder's old key before mapping the new one, so each holder sits under at
        // most one position. For example, a holder moved from position 2 to 7 ends with only key
        // 7.
        hashMap.values().remove(phraseViewHolder);
        hashMap.put(i, phraseViewHolder);
    }

    @Override
    public int getItemCount() {
        return pdListOrigin.size();
    }

    // Moves destination-language entries out of the origin list into their own list
    private void setPdList(){
        Iterator<PhraseDictionary> itr = pdListOrigin.iterator();
        while (itr.hasNext()){
            PhraseDictionary phraseDictionary = itr.next();
            // Each entry's lang must be non-null. Removing through the iterator keeps the loop
            // valid while the list shrinks.
            if (phraseDictionary.getLang().equals(Constants.DESTINATION_LANG)){
                pdListDestination.add(phraseDictionary);
                itr.remove();
            }
        }
    }

    private void setValues(PhraseViewHolder phraseViewHolder, PhraseDictionary origin) {

        setDimension(phraseViewHolder);

        // A recycled holder may still show another row's download spinner.
        phraseViewHolder.mSpeaker_origin.setVisibility(View.VISIBLE);
        phraseViewHolder.mProgress_origin.setVisibility(View.GONE);
        phraseViewHolder.mSpeaker_destination.setVisibility(View.VISIBLE);
        phraseViewHolder.mProgress_dest.setVisibility(View.GONE);

        // The same color tints the speaker, the translation text and the spinner, so the
        // destination side reads as one unit.
        phraseViewHolder.mSpeaker_destination.setColorFilter(Color.parseColor("#" + color));
        phraseViewHolder.mDestination_txt.setTextColor(Color.parseColor("#" + color));
        phraseViewHolder.mProgress_dest.getIndeterminateDrawable().setColorFilter(Color.parseColor("#" + color), PorterDuff.Mode.SRC_IN);
        phraseViewHolder.mOrigin_txt.setText(origin.getMeaning());
        // The first destination entry with the same phrase id wins. With no match, the text view
        // keeps its previous text.
        for (PhraseDictionary pd : pdListDestination){
            if (pd.getPhrase_id() == origin.getPhrase_id()){
                phraseViewHolder.mDestination_txt.setText(pd.getMeaning());
                break;
            }
        }

    }

    private void setDimension(PhraseViewHolder phraseViewHolder) {
        // With a width of 1080, the container is 900 wide (1080 / 1.2) and 348 high (1080 / 3.1,
        // truncated), and each margin is 15 (1080 / 70, truncated).
        double deviceWidth = Utils.getDeviceWidth(mContext);

        double layoutWidth = deviceWidth / (1.2);
        double layoutHeight = deviceWidth / (3.1);
        int margin = (int) (deviceWidth / (70));

        phraseViewHolder.mLayout_container.getLayoutParams().width = (int) (layoutWidth);
        phraseViewHolder.mLayout_container.getLayoutParams().height = (int) layoutHeight;
        phraseViewHolder.margin_l.getLayoutParams().width = margin;
        phraseViewHolder.margin_r.getLayoutParams().width = margin;
        phraseViewHolder.margin_t.getLayoutParams().height = margin;
        phraseViewHolder.margin_b.getLayoutParams().height = margin;

    }

    /**
     * Any lang other than ORIGIN_LANG affects the destination side. lang must be non-null. A
     * position whose row is not bound is skipped.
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
     * Reverses startDlUI on the same side by showing the speaker and hiding the spinner. An
     * unbound position is skipped.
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
     * Starts a freshly loaded scale animation on the origin speaker when lang is ORIGIN_LANG, and
     * on the destination speaker otherwise. It does nothing if the position has no bound holder.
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
