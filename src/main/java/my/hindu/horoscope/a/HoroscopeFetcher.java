/*
 * Fetches the horoscope for one sign over four periods by sending four POST requests at once, each
 * tagged with an index 0 to 3 that routes its reply. Each reply is decrypted with AesDecryptor and
 * URL-decoded, then stored both in this class's static period fields and in showHoroscope's static
 * fields. Replies can arrive in any order. Only the today reply writes to the visible text view,
 * so showHoroscope.horoscopeText must exist by the time it arrives.
 */
package my.hindu.horoscope.a;

import android.app.FragmentManager;
import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import my.hindu.horoscope.Fragments.showHoroscope;
import my.hindu.horoscope.RequestManager;

public class HoroscopeFetcher {

    static FragmentManager fragmentManager;
    public static String todayText = "";
    public static String weekText = "";
    public static String monthText = "";
    public static String yearText = "";
    static int pendingCount = 0;

    /**
     * Stores the manager in a static field, so every caller sees the manager from the most
     * recently constructed instance.
     */
    public HoroscopeFetcher(FragmentManager fragmentManagers) {
        fragmentManager = fragmentManagers;
    }

    public static void fetchAll(final Context ctx, final String sign) {

        String url = "https://www.horoscope-apps.example/secure/horoscopenew/horoscope.php";
        // The loop index picks both the time parameter and the slot that receives the reply: 0
        // today, 1 week, 2 month, 3 year.
        for (int index = 0; index < 4; index++) {
            switch (index) {
                case 0:
                    fetchPeriod(ctx, sign, url, index, "today");
                    break;
                case 1:
                    fetchPeriod(ctx, sign, url, index, "week");
                    break;
                case 2:
                    fetchPeriod(ctx, sign, url, index, "month");
                    break;
                case 3:
                    fetchPeriod(ctx, sign, url, index, "year");
                    break;
            }
        }
    }

    private static void fetchPeriod(Context ctx, final String sign, String url, final int i, final String time) {
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        AesDecryptor decryptor = new AesDecryptor();
                        // Falls back to the raw response if decryption fails
                        String data = response;
                        try {
                            // The steps run hex to bytes, AES decrypt, UTF-8 string, then
                            // URL-decode, where %20 and + both become spaces; data only changes
                            // once every step succeeds, so a failure at any step leaves the raw
                            // response.
                            data = URLDecoder.decode(new String(decryptor.decrypt(response), "UTF-8"), "UTF-8");
                            Log.e("OO", data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        switch (i) {
                            case 0:
                                HoroscopeFetcher.setTodayText(data);
                                showHoroscope.horoscopeText.setText(data);
                                showHoroscope.todayText = data;
                                // Today's reply also resets the shown period to 0, matching the
                                // text it just wrote into the view.
                                showHoroscope.selectedPeriod = 0;
                                break;
                            case 1:
                                HoroscopeFetcher.setWeekText(data);
                                showHoroscope.weeklyText = data;
                                break;
                            case 2:
                                HoroscopeFetcher.setMonthText(data);
                                showHoroscope.monthlyText = data;
                                break;
                            case 3:
                                HoroscopeFetcher.setYearText(data);
                                showHoroscope.yearlyText = data;
                                break;
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("sign", sign);
                params.put("time", time);
                params.put("langFrom", "hi");
                params.put("langTo", "en");
                params.put("key", "aries");
                return params;
            }
        };

        // Each attempt waits up to 5000 ms, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestManager.getInstance(ctx).addToRequestQueue(stringRequest);
    }

    public static void setTodayText(String text) {
        todayText = text;
    }

    public static void setWeekText(String text) {
        weekText = text;
    }

    public static void setMonthText(String text) {
        monthText = text;
    }

    public static void setYearText(String text) {
        yearText = text;
    }

}
