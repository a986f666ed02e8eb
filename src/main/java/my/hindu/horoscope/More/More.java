/*
 * Builds the "more" screen: after inflating and binding its layout, it wires taps that open the
 * getrashi fragment, the store rating page and a share sheet, then fills a horizontal list of
 * promoted apps fetched over HTTP. The items field is created in setupRecycler and filled by
 * loadApps's response callback before the adapter is attached. Code that runs in the network
 * callbacks first checks getActivity() for null, because a reply can arrive after the fragment is
 * detached.
 */
package my.hindu.horoscope.More;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Toast;

import lib.fragment.navigation.stack.transition.core.BaseFragment;
import lib.fragment.navigation.stack.transition.core.ContainerFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import it.gmariotti.recyclerview.adapter.AlphaAnimatorAdapter;

import java.util.ArrayList;
import java.util.List;

import my.hindu.horoscope.Fragments.getrashi;
import my.hindu.horoscope.R;
import my.hindu.horoscope.RequestManager;
import my.hindu.horoscope.a.AdManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class More extends BaseFragment {
    View rootView;
    ContainerFragment navigator;
    private RecyclerView recyclerView;
    private List<AppInfo> items;
    private appDetaildAdapter adapter;

    @BindView(R.id.rateLinear)
    LinearLayout rateLL;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.more_fragment, container, false);
        // Fills rateLL from R.id.rateLinear through More_ViewBinding; this must happen before
        // loadApps so an empty reply can hide that view.
        ButterKnife.bind(this, rootView);
        navigator = getContainer();
        rootView.findViewById(R.id.knowRashiFrag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap advances the shared interstitial counter in AdManager before
                // navigating, so taps on this screen count toward showing an ad.
                AdManager.countAndShowAd();
                ContainerFragment navigator = getContainer();
                if (navigator != null) {
                    navigator.setTransition(12);
                    navigator.setInterpolator(new AccelerateDecelerateInterpolator());
                    navigator.showFragment(new getrashi());
                }
            }
        });
        // The rating tap is on R.id.rateLL, an id distinct from R.id.rateLinear, which is the view
        // kept in the rateLL field and hidden when no apps come back.
        rootView.findViewById(R.id.rateLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // These flags open the store page as its own task document and keep it out of the
                // history once the user leaves it.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // A device with no app for the market: scheme throws
                    // ActivityNotFoundException, so the same package id is opened as a web store
                    // URL instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }
            }
        });
        rootView.findViewById(R.id.shareLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Know your Daily, Weekly, Monthly, and Yearly Horoscope :http://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        setupRecycler();
        return rootView;
    }

    private void setupRecycler() {

        recyclerView = rootView.findViewById(R.id.recMore);
        recyclerView.setHasFixedSize(true);
        // Horizontal with reverseLayout on, so item 0 is laid out at the end edge and later items
        // follow toward the start.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity().getApplication(), LinearLayoutManager.HORIZONTAL, true);
        recyclerView.setLayoutManager(llm);
        // A fresh list each time the view is created, so a recreated view does not append apps to
        // an older list.
        items = new ArrayList<>();
        loadApps();
    }

    private void loadApps() {

        StringRequest stringRequest = new StringRequest(StringRequest.Method.GET,
                "http://api.horoscope-apps.example/promo/apps/5",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Returning early keeps a detached fragment from passing a null context to
                        // the adapter or the toast.
                        if (getActivity() == null) return;
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            if (jsonArray.length() == 0) {
                                // Nothing to promote: hide the section
                                rateLL.setVisibility(View.GONE);
                            } else {
                                // Every object must carry name, url and img strings; a missing key
                                // throws JSONException, which leaves the items added so far in the
                                // list but attaches no adapter.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    AppInfo appInfo = new AppInfo();
                                    appInfo.setName(jsonObject.getString("name"));
                                    appInfo.setUrl(jsonObject.getString("url"));
                                    appInfo.setImageUrl(jsonObject.getString("img"));
                                    items.add(appInfo);
                                }
                                // The adapter keeps a reference to items rather than a copy, so it
                                // reads the same list this fragment filled.
                                adapter = new appDetaildAdapter(items, getActivity());
                                // The RecyclerView gets the AlphaAnimatorAdapter wrapper, which
                                // fades rows in, rather than the real adapter directly.
                                AlphaAnimatorAdapter alphaAdapter = new AlphaAnimatorAdapter<>(adapter, recyclerView);
                                recyclerView.setAdapter(alphaAdapter);
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (getActivity() == null) return;
                        // Concatenating with an empty string turns a null message into the text
                        // null instead of throwing.
                        Toast.makeText(getActivity(),
                                "" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
        );

        // Adding request to the request queue
        RequestManager.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }
}
