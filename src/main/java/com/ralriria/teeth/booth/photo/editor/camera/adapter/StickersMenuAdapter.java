/*
 * Lists sticker sets by thumbnail file name, loading each thumbnail from the assets folder
 * "sticker" through the shared ImageLoader and captioning it with the name minus its extension.
 * Selection follows a tap-then-rebind cycle: a click reports the position to the
 * stickersMenuItemClickListener, stores it in pos and redraws all rows, so only that row gets the
 * Stickers_Background colour. The static stickerSetName turns a thumbnail name into a set name for
 * callers outside the adapter too.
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

import com.ralriria.teeth.booth.photo.editor.camera.Interface.stickersMenuItemClickListener;
import com.ralriria.teeth.booth.photo.editor.camera.R;
import com.ralriria.teeth.booth.photo.editor.camera.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class StickersMenuAdapter extends RecyclerView.Adapter<StickersMenuAdapter.GroceryViewHolder>{

    private List<String> BottomMenuList;
    stickersMenuItemClickListener listener;

    Context context;
    int pos = -1;

    public StickersMenuAdapter(Context context, List<String>BottomMenuList, stickersMenuItemClickListener listener){
        this.BottomMenuList=BottomMenuList;
        this.context=context;
        this.listener = listener;

        // Initialises the process-wide ImageLoader with default settings before any bind, since
        // displayImage needs an initialised loader.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item_stickers, parent, false);

        final GroceryViewHolder mViewHolder = new GroceryViewHolder(view);

        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onItemClick(v, mViewHolder.getPosition());
                // Stored after the callback has run; notifyDataSetChanged then rebinds every row
                // so the old highlight is cleared.
                pos = mViewHolder.getPosition();
                notifyDataSetChanged();
            }
        });

        return mViewHolder;
    }


    private ImageLoader imageLoader;
    /**
     * Field initialisers run before the constructor body, so this copies whatever
     * Constants.optionsadapter holds when the adapter is built.
     */
    DisplayImageOptions options = Constants.optionsadapter;
    @Override
    public void onBindViewHolder(GroceryViewHolder holder, int position) {
        String thumb = BottomMenuList.get(position);
        imageLoader.displayImage("assets://sticker/"+thumb, holder.imageView, options);
        holder.txtview.setText(stickerSetName(thumb));


        // Only the background changes with selection; the thumbnail itself is left untinted.
        if(pos == position){

            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context,R.color.Stickers_Background));
        }
        else{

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

    // a sticker set's folder and name: its thumbnail's file name without the extension
    public static String stickerSetName(String thumb) {
        // Cuts at the last dot: "hearts.png" gives "hearts" and "a.b.png" gives "a.b"; a name
        // without any dot makes lastIndexOf return -1 and substring throw.
        return thumb.substring(0, thumb.lastIndexOf('.'));
    }

    /**
     * Sets the highlighted row from code without calling the listener; -1 highlights none.
     */
    public void setSel(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }
}
