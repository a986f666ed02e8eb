/*
 * Shows one sign's horoscope for today, the week, the month or the year, chosen by four tabs.
 * onCreateContentView reads the sign index that dashboard stored in the container's arguments and
 * shows that sign's icon and name. It then loads a banner ad and asks HoroscopeFetcher to fetch
 * all periods for the sign's name. Static fields tie the parts together: the tab listener shows
 * the public static text for the chosen tab and records its position in selectedPeriod. The copy,
 * share, shareToWhatsapp and speak buttons each act on the text for selectedPeriod.
 */
package my.hindu.horoscope.Fragments;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import lib.fragment.navigation.stack.transition.core.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import my.hindu.horoscope.MainActivity;
import my.hindu.horoscope.R;
import my.hindu.horoscope.a.AdManager;
import my.hindu.horoscope.a.HoroscopeFetcher;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class showHoroscope extends BaseFragment {




    /**
     * Values 0..3 mean today, weekly, monthly and yearly, matching the tab positions. The field is
     * static and is set back to 0 when the view is created, as the today tab starts selected.
     */
    public static int selectedPeriod =0;
    @BindView(R.id.signSelectedIMG) ImageView signSelect;
    @BindView(R.id.signSelectedTV) TextView signSelecttv;
    @BindView(R.id.tabs) TabLayout tabs;
    @BindView(R.id.speak) MaterialIconView speak;
    @BindView(R.id.copyy) MaterialIconView copyBtn;
    @BindView(R.id.shareeee) MaterialIconView shareBtn;
    @BindView(R.id.whatsapp) MaterialIconView whatsappShare;
    @BindView(R.id.adView) AdView adGoogle;

    View root;
    /**
     * Found with findViewById rather than bound, and reassigned on each view creation, so it
     * points at the text view of the most recently created fragment.
     */
    public static TextView horoscopeText;
   /**
    * Texts for the four periods; this class only reads them, in the tab listener and the button
    * listeners, and being public static they can be filled from other classes.
    */
   public static String todayText,weeklyText,monthlyText,yearlyText;
    /**
     * Both arrays follow the sign index order that dashboard sends, aries 0 to pisces 11; for
     * example, index 9 picks the capricorn name and the capri icon.
     */
    int[] signLabels ={R.string.aries,R.string.taurus,R.string.gemini,R.string.cancer,R.string.leo,R.string.virgo,R.string.libra,
            R.string.scorpio,R.string.sagittarius,R.string.capricorn,R.string.aquarius,R.string.pisces};
    int[] signIcons = {R.drawable.aries,R.drawable.taurus,R.drawable.gemini,R.drawable.cancer,R.drawable.leo,R.drawable.virgo
            ,R.drawable.libra,R.drawable.scorpio,R.drawable.sagi,R.drawable.capri,R.drawable.aqua,R.drawable.pisces};
    private void styleTabs() {
        // The TabLayout's first child holds one view per tab, and each tab's TextView children get
        // size 45 and the #FFA200 colour; nothing is styled unless the tabs were added first.
        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);

        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);

            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                   ((TextView) tabViewChild).setTextSize(45);
                    ((TextView) tabViewChild).setTextColor(Color.parseColor("#FFA200"));
                }
            }
        }
    }
    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.root = inflater.inflate(R.layout.show_horoscrope,container,false);
        ButterKnife.bind(this,root);
        horoscopeText = root.findViewById(R.id.rashiText);
        // HoroscopeFetcher receives this fragment's child fragment manager before fetchAll is
        // called below.
        new HoroscopeFetcher(getChildFragmentManager());



        selectedPeriod = 0;
        // The tabs are added before the tab listener at the end of this method is attached, so
        // selecting the today tab here does not run onTabSelected or count an ad; tab positions
        // 0..3 are the period values.
        tabs.addTab(tabs.newTab().setText(getResources().getString(R.string.today)), true);
        tabs.addTab(tabs.newTab().setText(getResources().getString(R.string.weekly)), false);
        tabs.addTab(tabs.newTab().setText(getResources().getString(R.string.monthly)), false);
        tabs.addTab(tabs.newTab().setText(getResources().getString(R.string.yearly)), false);


        // The index is set by dashboard.onClick; Bundle.getInt gives 0 when the key is absent, and
        // a value outside 0..11 would fail the array lookups below.
        int selectedRashi = getContainer().getArguments().getInt("sign");
        // Called after the four tabs exist so that their text views can be styled.
        styleTabs();
        signSelect.setImageDrawable(getResources().getDrawable(signIcons[selectedRashi]));
        signSelecttv.setText(signLabels[selectedRashi]);
        AdRequest adRequest = new AdRequest.Builder().build();
        adGoogle.loadAd(adRequest);
        // The fetch is keyed by the sign's displayed name, not its index; for example, index 4
        // passes the leo string.
        HoroscopeFetcher.fetchAll (getActivity(), getResources().getString(signLabels[selectedRashi]));


        // Copies the text for the current period; a selectedPeriod outside 0..3 shows a retry
        // toast instead.
        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedPeriod ==0)
                    copyToClipboard(todayText);
                else if (selectedPeriod ==1)
                    copyToClipboard(weeklyText);
                else if (selectedPeriod ==2)
                    copyToClipboard(monthlyText);
                else if (selectedPeriod ==3)
                    copyToClipboard(yearlyText);
                else
                    Toast.makeText(getActivity(),"Please try Again",Toast.LENGTH_SHORT).show();

            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


              // Uses the same period choice as copy, with a heading line for the chosen period put
              // before the text.
              if(selectedPeriod ==0)
                shareText("My Today's Horoscrope is : \n" + todayText);
                else if (selectedPeriod ==1)
                  shareText("My Weekly Horoscrope is : \n" + weeklyText);
                else if (selectedPeriod ==2)
                  shareText("My Monthly Horoscrope is : \n" + monthlyText);
                else if (selectedPeriod ==3)
                  shareText("My Yearly Horoscrope is : \n" + yearlyText);
                else
                  Toast.makeText(getActivity(),"Please try Again",Toast.LENGTH_SHORT).show();

            }
        });
        whatsappShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The heading is wrapped in asterisks and the body in underscores before the
                // message goes to shareToWhatsapp.
                if(selectedPeriod ==0)
                    shareToWhatsapp(" *My Today's Horoscrope is :* \n  _" + todayText+"_");
                else if(selectedPeriod ==1)
                    shareToWhatsapp("*My Weekly Horoscrope is :*\n  _" +weeklyText+"_");
                else if(selectedPeriod ==2)
                    shareToWhatsapp("*My Monthly Horoscrope is :* \n _" + monthlyText+"_");
                else if(selectedPeriod ==3)
                    shareToWhatsapp("*My Yearly Horoscrope is :* \n _" + yearlyText+"_");
                    else
                    Toast.makeText(getActivity(),"Please try Again",Toast.LENGTH_SHORT).show();



            }
        });
        speak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // MainActivity.speak receives the text for the current period.
                if(selectedPeriod ==0)
                    MainActivity.speak(todayText);
                else if (selectedPeriod ==1 )
                    MainActivity.speak(weeklyText);
                else if (selectedPeriod ==2)
                    MainActivity.speak(monthlyText);
                else if (selectedPeriod ==3)
                    MainActivity.speak(yearlyText);
                else
                    Toast.makeText(getActivity(),"Please try Again",Toast.LENGTH_SHORT).show();

            }
        });
        // This listener is the only place selectedPeriod changes after creation; each tab switch
        // counts an ad, shows that period's text and stores the tab position.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
               //ontabselected

                AdManager.countAndShowAd();

                // Positions follow the order in which the tabs were added: 0 today, 1 weekly, 2
                // monthly, 3 yearly.
                switch (tab.getPosition()){
                    case 0:

                        horoscopeText.setText(todayText);
                        selectedPeriod =0;
                        break;
                    case 1:
                        horoscopeText.setText(weeklyText);
                        selectedPeriod =1;
                        break;
                    case 2:
                        horoscopeText.setText(monthlyText);
                        selectedPeriod =2;
                        break;
                    case 3:
                        horoscopeText.setText(yearlyText);
                        selectedPeriod =3;
                        break;

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                //on tab unseleted
            }

            // Reselecting the current tab does nothing, so no ad is counted for it.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //on tab reselected
            }
        });

        return this.root;
    }
    /**
     * The system resolves the receiver among apps that accept ACTION_SEND with text/plain.
     */
    public void shareText(String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);

    }
    public void copyToClipboard(String text)
    {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The text serves as both the clip's label and its content.
        ClipData clip = ClipData.newPlainText(text,text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getActivity(),"Copied to Clipboard",Toast.LENGTH_SHORT).show();
    }
    public void shareToWhatsapp(String text) {

        Intent waIntent = new Intent(Intent.ACTION_SEND);
        waIntent.setType("text/plain");
        // setPackage limits the intent to that single package; if it is not installed,
        // startActivity throws ActivityNotFoundException, which is caught below.
        waIntent.setPackage("com.whatsapp");
        waIntent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            getActivity().startActivity(waIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "Whatsapp Not Installed", Toast.LENGTH_SHORT).show();
        }
    }
}
