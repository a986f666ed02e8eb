/*
 * Shows the twelve sign images and a More button, and turns each tap into a screen change inside
 * the fragment's container. onCreateContentView inflates the layout, binds the views, makes this
 * fragment the single click listener for all thirteen views, then styles any sign-name labels.
 * onClick counts an ad and checks the network. It then stores the tapped sign's index 0..11 under
 * "sign" in the container's arguments and shows showHoroscope, which reads that index back; the
 * More button shows More instead. Without a connection only a toast appears and nothing is shown.
 */
package my.hindu.horoscope.Fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import lib.fragment.navigation.stack.transition.core.BaseFragment;
import lib.fragment.navigation.stack.transition.core.ContainerFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import my.hindu.horoscope.MainActivity;
import my.hindu.horoscope.More.More;
import my.hindu.horoscope.R;
import my.hindu.horoscope.a.AdManager;
import my.hindu.horoscope.a.NetworkUtil;

public class dashboard extends BaseFragment implements View.OnClickListener {

    /**
     * ButterKnife.bind in onCreateContentView fills these view fields from the layout; they are
     * null before that call and after the binding's unbind.
     */
    @BindView(R.id.ariesIMG) ImageView aries;
    @BindView(R.id.taurusIMG) ImageView taurus;
    @BindView(R.id.geminiIMG) ImageView gemini;
    @BindView(R.id.capriIMG) ImageView capricorn;
    @BindView(R.id.sagiIMG) ImageView sagi;
    @BindView(R.id.virgoIMG) ImageView virgo;
    @BindView(R.id.leoIMG) ImageView leo;
    @BindView(R.id.aquariusIMG) ImageView aqua;
    @BindView(R.id.piecesIMG) ImageView pieces;
    @BindView(R.id.cancerIMG) ImageView cancer;
    @BindView(R.id.scorpioIMG) ImageView scorpio;
    @BindView(R.id.libraIMG) ImageView libra;
    @BindView(R.id.moreBTN) Button morebtn;
    View root;
    /**
     * Name resources in sign-index order, aries 0 through pisces 11, the same order as the indexes
     * onClick sends and as the arrays in showHoroscope; applySignLabelStyle uses it only to
     * recognise label text.
     */
    int[] signNames ={R.string.aries,R.string.taurus,R.string.gemini,R.string.cancer,R.string.leo,R.string.virgo,R.string.libra,
            R.string.scorpio,R.string.sagittarius,R.string.capricorn,R.string.aquarius,R.string.pisces};

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated tree is not added to container here; it is
        // returned for the caller to place.
        this.root = inflater.inflate(R.layout.dashboard_fragment,container,false);
        // Must run before the listener calls below, since it fills the image and button fields
        // they use.
        ButterKnife.bind(this,root);
        // Every tap lands in onClick, which tells the views apart by their id.
        aries.setOnClickListener(this);
        taurus.setOnClickListener(this);
        gemini.setOnClickListener(this);
        cancer.setOnClickListener(this);
        leo.setOnClickListener(this);
        virgo.setOnClickListener(this);
        libra.setOnClickListener(this);
        scorpio.setOnClickListener(this);
        sagi.setOnClickListener(this);
        capricorn.setOnClickListener(this);
        aqua.setOnClickListener(this);
        pieces.setOnClickListener(this);
        morebtn.setOnClickListener(this);
        // Runs after inflation so the whole view tree exists; the activity supplies the resources
        // the label texts are compared against.
        applySignLabelStyle(getActivity(),root);
        return this.root;
    }

    // Recursively styles every TextView whose text is one of the sign names
    public void applySignLabelStyle (Context cc, View root) {

        // Depth-first walk: a ViewGroup recurses into each child, a TextView is compared with
        // every sign name, and any other view is ignored. An exception is caught in the call where
        // it happens, so only that view's remaining work is skipped and its siblings are still
        // visited.
        try {
            if (root instanceof ViewGroup){
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                    applySignLabelStyle(cc,((ViewGroup) root).getChildAt(i));
            }else if(root instanceof TextView){

                for (int i=0;i<signNames.length;i++){

                    // Each resolved sign string is compared with the label text; for example, a
                    // label equal to the aries string matches at i = 0 and gets 14 sp and the
                    // #FFA200 colour. No break follows, so the other eleven names are still
                    // checked.
                    if(((TextView) root).getText().equals(cc.getResources().getString(signNames[i]))){

                        ((TextView) root).setTextSize(14);
                        ((TextView) root).setTextColor(Color.parseColor("#FFA200"));
                    }

                }

            }
        }catch (Exception e){

            e.printStackTrace();

        }
    }
    @Override
    public void onClick(View v) {
        // This local root is the ContainerFragment, not the root view field. A null container
        // means nothing is shown and no ad is counted.
        ContainerFragment   root = getContainer();
        if (root != null) {
            // Counted on every tap that has a container, before the network check, so taps made
            // offline count as well.
            AdManager.countAndShowAd();

            if (NetworkUtil.isConnected(getActivity())) {

                // The refresh through MainActivity runs only while the static
                // NetworkUtil.refreshed flag is false; the cast requires the host activity to be a
                // MainActivity.
                if(!NetworkUtil.refreshed)
                {
                    ((MainActivity)getActivity()).refreshAppInfo();
                }

                // A fresh bundle is made for each tap and replaces the container's arguments, so
                // showHoroscope reads only the latest sign.
                Bundle data = new Bundle();
                switch (v.getId()) {

                    // Each sign case puts its index under "sign", sets the same transition code
                    // and interpolator, then shows a new showHoroscope. The index must match that
                    // sign's position in signLabels and signIcons there; for example, leo sends 4.
                    case R.id.ariesIMG:
                        data.putInt("sign", 0);
                        root.setArguments(data);
                        root.setTransition(12);
                        root.setInterpolator(new AccelerateDecelerateInterpolator());
                        root.showFragment(new showHoroscope());
                        break;
                    case R.id.taurusIMG:

                        data.putInt("sign", 1);
                        root.setArguments(data);
                        root.setTransition(12);
                        root.setInterpolator(new AccelerateDecelerateInterpolator());
                        root.showFragment(new showHoroscope());

                        break;
                    case R.id.geminiIMG:

                        data.putInt("sign", 2);
                        root.setArguments(data);
                        root.setTransition(12);
                        root.setInterpolator(new AccelerateDecelerateInterpolator());
                        root.showFragment(new showHoroscope());

                        break;
                    case R.id.cancerIMG:

                        data.putInt("sign", 3);
                        root.setArguments(data);
                        root.setTransition(12);
                        root.setInterpolator(new AccelerateDecelerateInterpolator());
                        root.showFragment(new showHoroscope());

                        break;
                    case R.id.leoIMG:

                        data.putInt("sign", 4);
                        root.setArguments(data);
                        root.setTransition(12);
                        root.setInterpolator(new AccelerateDecelerateInterpolator());
                        root.showFragment(new showHoroscope());

                        break;
                    case R.id.virgoIMG:

                        data.putInt("sign", 5);
                        root.setArguments(data);
                        root.setTransition(12);
                        root.setInterpolator(new AccelerateDecelerateInterpolator());
                        root.showFragment(new showHoroscope());

                        break;
                    case R.id.libraIMG:

                        data.putInt("sign", 6);
                        root.setArguments(data);
                        root.setTransition(12);
                        root.setInterpolator(new AccelerateDecelerateInterpolator());
                        root.showFragment(new showHoroscope());

                        break;
                    case R.id.scorpioIMG:

                        data.putInt("sign", 7);
                        root.setArguments(data);
                        root.setTransition(12);
                        root.setInterpolator(new AccelerateDecelerateInterpolator());
                        root.showFragment(new showHoroscope());

                        break;
                    case R.id.sagiIMG:

                        data.putInt("sign", 8);
                        root.setArguments(data);
                        root.setTransition(12);
                        root.setInterpolator(new AccelerateDecelerateInterpolator());
                        root.showFragment(new showHoroscope());

                        break;
                    case R.id.capriIMG:

                        data.putInt("sign", 9);
                        root.setArguments(data);
                        root.setTransition(12);
                        root.setInterpolator(new AccelerateDecelerateInterpolator());
                        root.showFragment(new showHoroscope());

                        break;
                    case R.id.aquariusIMG:


                        data.putInt("sign", 10);
                        root.setArguments(data);
                        root.setTransition(12);
                        root.setInterpolator(new AccelerateDecelerateInterpolator());
                        root.showFragment(new showHoroscope());

                        break;
                    case R.id.piecesIMG:

                        data.putInt("sign", 11);
                        root.setArguments(data);
                        root.setTransition(12);
                        root.setInterpolator(new AccelerateDecelerateInterpolator());
                        root.showFragment(new showHoroscope());

                        break;
                    // The More case leaves the container's arguments unchanged and shows More with
                    // an accelerating interpolator instead.
                    case R.id.moreBTN:
                        root.setTransition(12);
                        root.setInterpolator(new AccelerateInterpolator());
                        root.showFragment(new More());

                        break;
                    // Taps from any other view do nothing beyond the ad count and refresh above.
                    default:
                        break;
                }
            } else {
                // Shown instead of any navigation when NetworkUtil reports no connection.
                Toast.makeText(getActivity(), "Please Connect Internet", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
