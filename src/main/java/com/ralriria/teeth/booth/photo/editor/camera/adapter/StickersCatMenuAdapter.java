/*
 * Shows sticker category entries from a list of BottomMenuModel items, each row an icon and a
 * title, and keeps one row highlighted. A tap first reports the row's adapter position to the
 * bottomMenuItemClickListener, then stores it in pos and rebinds every row, so onBindViewHolder
 * tints the chosen row dark and the rest light. setSel moves the highlight from code without
 * calling the listener.
 */
package com.ralriria.teeth.booth.photo.editor.camera.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralriria.teeth.booth.photo.editor.camera.Interface.bottomMenuItemClickListener;
import com.ralriria.teeth.booth.photo.editor.camera.R;
import com.ralriria.teeth.booth.photo.editor.camera.model.BottomMenuModel;

import java.util.List;

public class StickersCatMenuAdapter extends RecyclerView.Adapter<StickersCatMenuAdapter.GroceryViewHolder>{

    private List<BottomMenuModel> BottomMenuList;
    bottomMenuItemClickListener listener;
    Context context;

    /**
     * Adapter position of the highlighted row; -1 matches no position, so nothing is highlighted
     * until a tap or setSel.
     */
    int pos = -1;

    public StickersCatMenuAdapter(Context context, List<BottomMenuModel>BottomMenuList, bottomMenuItemClickListener listener){
        this.BottomMenuList=BottomMenuList;
        this.context=context;
        this.listener = listener;
    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item_bottom, parent, false);

        final GroceryViewHolder mViewHolder = new GroceryViewHolder(view);

        // The listener is attached once per created view and reads the holder's position at click
        // time, so it stays correct after the holder is recycled for another row.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onItemClick(v, mViewHolder.getPosition());
                pos = mViewHolder.getPosition();
                // A full refresh rather than a single item update is what clears the highlight
                // from the row chosen before.
                notifyDataSetChanged();
            }
        });

        return mViewHolder;
    }


    @Override
    public void onBindViewHolder(GroceryViewHolder holder, int position) {
        holder.imageView.setImageResource(BottomMenuList.get(position).getImage());
        holder.txtview.setText(BottomMenuList.get(position).getTitle());

        // Both branches set tint and background, since a recycled holder may still carry the
        // selected colours from another row.
        if(pos == position){
            holder.imageView.setColorFilter(ContextCompat.getColor(context,R.color.black_87));
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context,R.color.black_02));

        }
        else{
            holder.imageView.setColorFilter(ContextCompat.getColor(context,R.color.black_40));
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context,R.color.white));

        }
    }

    @Override
    public int getItemCount() {
        return BottomMenuList.size();
    }

    public class GroceryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout iv_bg;
        TextView txtview;

        public GroceryViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
            txtview = view.findViewById(R.id.iv_text);
            iv_bg = view.findViewById(R.id.iv_bg);
        }
    }

    /**
     * Highlights a row from code, e.g. setSel(2) marks the third row and setSel(-1) clears every
     * highlight; the click listener is not told.
     */
    public void setSel(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }
}
