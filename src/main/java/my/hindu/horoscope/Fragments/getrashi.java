/*
 * Lets the user pick a month and a day, asks a web service for the matching sign, and shows its
 * reply as text. Choosing a month rebuilds the day spinner with that month's length. Both spinner
 * listeners write the shared selectedMonth and selectedDay strings, which the button passes to
 * fetchRashi. fetchRashi shows a progress dialog and queues a GET request; on success it reveals
 * the reply and info views, and either outcome dismisses the dialog.
 */
package my.hindu.horoscope.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import lib.fragment.navigation.stack.transition.core.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import my.hindu.horoscope.R;
import my.hindu.horoscope.RequestManager;
import my.hindu.horoscope.a.AdManager;

public class getrashi extends BaseFragment {

    @BindView(R.id.selectMonth) Spinner selectMonth;
    @BindView(R.id.knowRashiBtn) Button knowRashi;
    @BindView(R.id.replyrashi) TextView reply;
    @BindView(R.id.seelctDay) Spinner selectDay;
    @BindView(R.id.infoText)
    TextView yourInfo;
    /**
     * A month's position in this array plus one is the month number sent to the service.
     */
    String[] months = {"January","February","March","April","May","June","July","August","September","October","November","December"};
    View root;
    /**
     * A single list of day numbers is reused for the day spinner, cleared and refilled on each
     * month choice.
     */
    List<Integer> days = new ArrayList<>();
    /**
     * Both start empty and later hold the month number and the day as text, for example "3" and
     * "15".
     */
    String selectedMonth = "";
    String selectedDay = "";
    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        root = inflater.inflate(R.layout.know_rashi,container,false);
        ButterKnife.bind(this,root);



        ArrayAdapter<String> months_data = new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,months);
        months_data.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectMonth.setAdapter(months_data);


        selectMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position is 0-based, so March at position 2 becomes "3".
                selectedMonth = String.valueOf(position+1);
                // The fixed year 2016 is a leap year, so February at position 1 gives a maximum of
                // 29 and the days 1..29.
                Calendar mycal = new GregorianCalendar(2016,position,1);
                // Get the number of days in that month
                int daysInMonth = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
                days.clear();
                for(int i = 1;i<=daysInMonth;i++)
                {
                    days.add(i);
                }
                // A new adapter on each month change replaces the list the day spinner shows; the
                // day listener then supplies selectedDay.
                ArrayAdapter<Integer> days_data = new ArrayAdapter<Integer>(getActivity(),R.layout.spinner_item,days);
                days_data.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                selectDay.setAdapter(days_data);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        selectDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Reads the spinner's selected Integer as text, so 15 becomes "15".
                selectedDay = parent.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        knowRashi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ad is counted on each press, before the request is made.
                AdManager.countAndShowAd();
                fetchRashi(selectedDay,selectedMonth);

            }
        });


        return root;
    }

    public void fetchRashi (String selectedDay,String selectedMonth) {
        // The day comes first in the path and the month second, so day "15" and month "3" end the
        // path with /15/3.
        String url = "http://api.horoscope-service.example/knowzodiac/"+selectedDay+"/"+selectedMonth;
        // The dialog is dismissed in both listeners below, so each request that finishes, with
        // success or error, closes it.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("loading");
        dialog.show();
        StringRequest stringRequest = new StringRequest
                 (StringRequest.Method.GET, url, new Response.Listener<String>() {
                     @Override
                     public void onResponse(String response) {
                         reply.setText(response);
                         reply.setVisibility(View.VISIBLE);
                         yourInfo.setVisibility(View.VISIBLE);
                         dialog.dismiss();

                     }
                 }, new Response.ErrorListener() {
                     @Override
                     public void onErrorResponse(VolleyError error) {
                         // On error the dialog closes and only a debug log is written; the reply
                         // and info views keep their current state.
                         VolleyLog.d("ContentValues", "Error: " + error.getMessage());
                         dialog.dismiss();
                     }
                 });

        // Sets a 5000 ms timeout per attempt, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The app's one request queue takes it.
        RequestManager.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    }
