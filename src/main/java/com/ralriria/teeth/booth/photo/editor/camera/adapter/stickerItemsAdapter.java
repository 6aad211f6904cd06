/*
 * Backs an AdapterView of sticker images read from one assets folder, with the folder given by
 * setpath and the file names by addList. getView recycles row views through a tag-held ViewHolder,
 * builds an assets URI from path and the file name, and hands it to the shared ImageLoader with
 * Constants.optionsadapter. setpath and addList must both run before the view asks for rows,
 * because items starts null and path is read at each bind.
 */
package com.ralriria.teeth.booth.photo.editor.camera.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralriria.teeth.booth.photo.editor.camera.R;
import com.ralriria.teeth.booth.photo.editor.camera.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class stickerItemsAdapter extends BaseAdapter {
    private List<String> items;
    private LayoutInflater inflater;
    Context context;
    String path;
    DisplayImageOptions options = Constants.optionsadapter;



    private ImageLoader imageLoader;

    public stickerItemsAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Takes the shared ImageLoader as it is; it must already be initialised, as
        // StickersMenuAdapter's constructor does, before getView runs.
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        // items is null until addList runs, so addList has to come first.
        return items.size();
    }

    int pos;

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;

        // Only a new view gets a ViewHolder; a recycled convertView already carries one as its
        // tag, which is read back below.
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            view = inflater.inflate(R.layout.sticker_item, null);
            holder.image = view.findViewById(R.id.ivSticker);
            view.setTag(holder);
        } else view = convertView;
        String assetUri="assets://"+path+"/"+(items.get(position));
        Log.e("Shape Path",""+assetUri);
        ViewHolder holder = (ViewHolder)view.getTag();
        // Every callback of this listener is empty, so loading results have no effect beyond the
        // loader's own display.
        imageLoader.displayImage(assetUri,
                holder.image,
                options,new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
        // The image view carries its file name as its tag, so code holding only that view can tell
        // which sticker it shows.
        holder.image.setTag(items.get(position));
        return view;
    }

    public void clear() {
        // Empties the list in place without notifyDataSetChanged, so the view shows the change
        // only on its next refresh.
        if (items != null && items.size() > 0)
            items.clear();
    }
    public List<String> getList()
    {
        return items;
    }
    /**
     * Copies the given entries, so later changes to list itself do not reach the adapter. A
     * non-empty list is cleared and reused; a null or empty one is replaced by a fresh ArrayList,
     * which detaches any list earlier returned by getList.
     */
    public void addList(List<String> list)
    {
        if (items != null && items.size() > 0)
            items.clear();
        else
            items = new ArrayList<>();
        items.addAll(list);
        notifyDataSetChanged();
    }
    public String getPath()
    {
        return  path;
    }
    /**
     * Takes effect for rows bound afterwards; nothing is refreshed here.
     */
    public void setpath(String path_name)
    {
        path=path_name;
    }

    static class ViewHolder {
        public ImageView image;
    }

    public void setSel(int pos) {
        this.pos = pos;
    }
}
