/*
 * Binds each VideoItem to a row inflated from the layout resource given to the constructor,
 * filling the row's title and description text views. ArrayAdapter holds the list and hands out
 * items by position.
 */
package selector.youtube.com.ethique;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class YoutubeAdapter2 extends ArrayAdapter<VideoItem> {
    private final int resource;

    public YoutubeAdapter2(Context context, int resource, List<VideoItem> videoItems) {
        super(context, resource, videoItems);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, so it must come from the same resource, because both
        // text views are looked up again on every call.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        VideoItem videoItem = getItem(position);
        ((TextView) view.findViewById(R.id.video_title)).setText(videoItem.getTitle());
        ((TextView) view.findViewById(R.id.video_description)).setText(videoItem.getDescription());
        return view;
    }
}
