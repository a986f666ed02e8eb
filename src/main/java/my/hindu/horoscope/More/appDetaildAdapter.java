/*
 * Adapts More's promoted-app list to a RecyclerView: one row layout is inflated per holder, each
 * holder binds its views through ButterKnife, and binding loads the icon with Glide, sets the name
 * and makes a tap open that app's store page.
 */
package my.hindu.horoscope.More;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import me.grantland.widget.AutofitTextView;

import my.hindu.horoscope.R;

public class appDetaildAdapter extends RecyclerView.Adapter {
    private List<AppInfo> apps;
    private Activity activity;
    View itemView;

    public appDetaildAdapter(List<AppInfo> appInfo, Activity activity) {
        // The list is kept by reference, so it is the same items list More fills, and its size
        // drives getItemCount.
        this.apps = appInfo;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, since every row uses the more_custom layout.
        return createAppViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAppViewHolder((AppViewHolder) holder, position);
    }

    public void bindAppViewHolder(final AppViewHolder holder, final int position) {
        // Glide is tied to the activity, so pending loads follow that activity's lifecycle.
        Glide.with(activity).load(apps.get(position).getImageUrl()).into(holder.imageView);

        holder.appName.setText(apps.get(position).getName());
        holder.linearLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String applicationId = apps.get(position).getUrl();
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + applicationId)));
                        } catch (ActivityNotFoundException anfe) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + applicationId)));
                        }
                    }
                });
    }

    public AppViewHolder createAppViewHolder(ViewGroup parent, int viewType) {
        // The field only ever holds the most recently inflated row.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_custom, parent, false);
        return new AppViewHolder(itemView);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.appName)
        AutofitTextView appName;

        @BindView(R.id.llApp)
        LinearLayout linearLayout;

        @BindView(R.id.appIMG)
        ImageView imageView;


        public AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
