/*
 * Tests the city info screen. It shows population, postal code and dialling code, and its link
 * text views carry clickable spans. Those spans, the call button and the encyclopedia button each
 * start a view or dial intent. The helper taps a span directly and reads back the started intent's
 * data.
 */
package dhmz.com.croatiaweather.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DataSources.Local.CroatiaCountry;
import dhmz.com.croatiaweather.DhmzTestBase;
import dhmz.com.croatiaweather.R;

public class CityInfoActivityTest extends DhmzTestBase
{
    private static CityInfoActivity open(String city)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityInfoActivity.class)
                .putExtra("City", new CroatiaCountry().getCityByName(city));
        return Robolectric.buildActivity(CityInfoActivity.class, intent).setup().get();
    }

    /** Taps the view's link and gives the address it opened. */
    private static String tapLink(CityInfoActivity activity, int id)
    {
        TextView view = (TextView) activity.findViewById(id);
        ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class)[0].onClick(view);
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void showsTheCityAndOpensDialerAndEncyclopedia()
    {
        CityInfoActivity zagreb = open("Zagreb");
        assertEquals("Zagreb", text(zagreb, R.id.textView_City));
        // The population is shown with a leading "~".
        assertEquals("~780000", text(zagreb, R.id.textView_Population));
        assertEquals("10000", text(zagreb, R.id.textView_PostalCode));
        assertEquals("(+385) 01", text(zagreb, R.id.textView_CallNumber));
        assertEquals("City website", text(zagreb, R.id.textView_CityWeb));
        assertEquals("Tourist board website", text(zagreb, R.id.textView_TouristWebsite));
        City city = new CroatiaCountry().getCityByName("Zagreb");
        // The links must open exactly the addresses stored on the city.
        assertEquals(city.citySiteLink, tapLink(zagreb, R.id.textView_CityWeb));
        assertEquals(city.touristSiteLink, tapLink(zagreb, R.id.textView_TouristWebsite));

        zagreb.findViewById(R.id.imageButton_Call).performClick();
        Intent dial = shadowOf(zagreb).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data is "tel:" followed by the dialling code as displayed, parentheses
        // and spaces included.
        assertEquals("tel:(+385) 01", dial.getDataString());

        zagreb.findViewById(R.id.button_Wikipedia).performClick();
        assertEquals("http://en.m.wikipedia.org/wiki/Zagreb", shadowOf(zagreb).getNextStartedActivity().getDataString());
        CityInfoActivity varazdin = open("Varaždin");
        varazdin.findViewById(R.id.button_Wikipedia).performClick();
        // The encyclopedia address uses the name with diacritics removed: Varaždin becomes
        // Varazdin.
        assertEquals("http://en.m.wikipedia.org/wiki/Varazdin", shadowOf(varazdin).getNextStartedActivity().getDataString());
    }
}
