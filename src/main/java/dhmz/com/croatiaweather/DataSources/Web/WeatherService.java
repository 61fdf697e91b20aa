/*
 * Fetches Croatian weather data over HTTP, turns it into City, DayWeather and SeaPointWeather
 * objects, and saves it to one private SharedPreferences file, with icon bitmaps going to an
 * Images folder on external storage. Forecast XML is downloaded whole, passed through
 * Utility.replaceCroatianCodesWithChars and handed to the 7-day, 3-day or sea parser, while
 * current conditions are cut out of hourly tables by plain tag searches. Every field and method is
 * static, so the latest forecast lists, their download times and the imagePool icon cache are
 * shared across the process. Readers attach icons only from imagePool, so
 * importImagesFromStorageToImagePool or loadWeatherImages must fill it first if saved forecasts
 * should come back with bitmaps. Failures mostly end as null, false or untouched fields rather
 * than thrown exceptions.
 */
package dhmz.com.croatiaweather.DataSources.Web;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;

import dhmz.com.croatiaweather.ApplicationSettings;
import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DataModel.Country;
import dhmz.com.croatiaweather.DataModel.DayWeather;
import dhmz.com.croatiaweather.DataModel.ImageData;
import dhmz.com.croatiaweather.DataModel.SeaPointWeather;
import dhmz.com.croatiaweather.DataSources.Local.CroatiaCountry;
import dhmz.com.croatiaweather.NetworkUtils;
import dhmz.com.croatiaweather.Parsers.SeaWeatherParser;
import dhmz.com.croatiaweather.Parsers.SevenDaysWeatherParser;
import dhmz.com.croatiaweather.Parsers.ThreeDaysWeatherParser;
import dhmz.com.croatiaweather.R;
import dhmz.com.croatiaweather.Utility;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Methods marked static synchronized, and the synchronized block in
 * importImagesFromStorageToImagePool, all lock the WeatherService class object, so they exclude
 * each other; the other static methods take no lock.
 */
public class WeatherService {

    /**
     * Decoded icons keyed by ImageData.imgName, which every lookup here compares ignoring case.
     * Entries are appended by importImagesFromStorageToImagePool and loadWeatherImages and never
     * removed, so a name can occur more than once and lookups take the first match.
     */
    public static ArrayList<ImageData> imagePool = new ArrayList<>();

    // Download a web page ie. parse on this web
    public static String loadWeb(String url)
    {
        // Returns the body of url decoded as UTF-8, or null on any failure, such as a malformed
        // URL, a 5-second connect or read timeout, or an HTTP error status that makes
        // getInputStream throw.
        InputStream inputStream = null;
        try
        {
            Log.d("URL",url);

            URL urlRef = new URL(url);
            HttpURLConnection urlCon = (HttpURLConnection) urlRef.openConnection();
            if( urlCon == null )
            {
                return null;
            }
            urlCon.setConnectTimeout( 5000 );
            urlCon.setReadTimeout( 5000 );

            inputStream = urlCon.getInputStream();

            StringBuffer webContent = new StringBuffer();
            InputStreamReader reader = new InputStreamReader( inputStream, "UTF8" );
            BufferedReader bufIn = new BufferedReader( reader);

            int i;
            // Reads one char at a time until read returns -1 at end of stream; the BufferedReader
            // keeps this from becoming one underlying read per character.
            while( ( i = bufIn.read() ) > -1 )
            {
                webContent.append( (char)i );
            }
            // Closing the reader also closes the underlying stream; the finally block still closes
            // inputStream on the paths where an exception skips this line.
            bufIn.close();

            return webContent.toString();
        }
        catch( IOException e )
        {
            e.printStackTrace();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        finally
        {
            if( inputStream != null )
            {
                try
                {
                    inputStream.close();
                }
                catch( IOException e )
                {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Last parsed 7-day forecast for all places. It is replaced only when the parser returns a
     * non-null list, so a failed download leaves the previous list in place.
     */
    public static ArrayList<City> completeSevenDaysWeatherForecast; // global data

    /**
     * Wall-clock millis of the last replacement; -1 until the first success, which
     * hasValidSevenDaysForecast treats as far too old.
     */
    public static long sevenDaysWeatherDateTimeDownloaded = -1;

    // Load complete 7 days forecast for all croatia places
    public static ArrayList<City> downloadComplete7DaysWeather(Context context)
    {
        // Downloads the 7-day XML, normalises its text, parses it into cities, then derives each
        // day's min, max and icon from that day's forecast entries before publishing the list to
        // the static fields. Returns the parsed list, which may itself be null, or null on any
        // network or parse exception; 10-second connect and 25-second read timeouts apply.
        InputStream inputStream = null;
        try
        {
            //Load web page to string
            String webContext;
            Log.d("URL","http://prognoza.hr/sedam/hrvatska/7d_meteogrami.xml");

            URL urlRef = new URL("http://prognoza.hr/sedam/hrvatska/7d_meteogrami.xml");
            HttpURLConnection urlCon = (HttpURLConnection) urlRef.openConnection();
            if( urlCon == null )
            {
                return null;
            }
            urlCon.setConnectTimeout( 10000 );
            urlCon.setReadTimeout( 25000 );

            inputStream = urlCon.getInputStream();

            StringBuffer webContent = new StringBuffer();
            InputStreamReader reader = new InputStreamReader( inputStream, "UTF8" );
            BufferedReader bufIn = new BufferedReader( reader);

            int i;
            while( ( i = bufIn.read() ) > -1 )
            {
                webContent.append( (char)i );
            }

            webContext = webContent.toString();

            // Replace codes with chars
            webContext = Utility.replaceCroatianCodesWithChars(webContext);

            //Parse string to weather complete data

            SevenDaysWeatherParser parser = new SevenDaysWeatherParser();
            // The cleaned text is re-encoded as UTF-8 bytes because the parser reads from an
            // InputStream rather than a String.
            ByteArrayInputStream is = new ByteArrayInputStream(webContext.getBytes(StandardCharsets.UTF_8));
            ArrayList<City> parseResult = parser.parse(is);

            bufIn.close();

            if( parseResult != null )
            {
                for( City city : parseResult )
                {
                    // Every city in one download gets the same timestamp, which the write methods
                    // later save as its _7DaysDateTimeDownloaded key.
                    city.forecastDateTimeDownloaded = System.currentTimeMillis();

                    // For every Day correct temp. min and temp max
                    for( DayWeather dayWeather : city.daysWeather)
                    {
                        // Min and max start at the day's own temperature and widen over its
                        // forecast entries; e.g. a day at 14 with entries 11, 17 and 15 ends with
                        // min 11 and max 17.
                        float minTemp = dayWeather.temperatureCurrent;
                        float maxTemp = dayWeather.temperatureCurrent;

                        String imgWeatherName = null;

                        for( DayWeather forecastData : dayWeather.forecast )
                        {
                            if( forecastData.temperatureCurrent < minTemp )
                                minTemp = forecastData.temperatureCurrent;

                            if( forecastData.temperatureCurrent > maxTemp )
                                maxTemp = forecastData.temperatureCurrent;

                            // Every 'n' is removed, not just a leading one, so 'n15' becomes '15';
                            // names that are still not integers throw and are skipped silently by
                            // the empty catch.
                            String str = forecastData.imgWeatherName.replace("n","");
                            try
                            {
                                int numStr = Integer.parseInt(str);

                                // Icons 12 to 25 are the first choice. The loop does not stop at a
                                // match, so the last matching entry of the day is kept; e.g.
                                // entries '3', 'n15', '20' yield '20'.
                                if(numStr >= 12 && numStr <= 25)
                                {
                                    //Then we are interested this image
                                    imgWeatherName = str ;
                                }
                            }
                            catch(Exception e)
                            {

                            }

                        }

                        // If image contains not used for day weather image
                        // Find it in forecast data set
                        if( imgWeatherName == null )
                        {
                            // Second choice, used only when no entry fell in 12..25: the last
                            // entry numbered above 25.
                            for( DayWeather forecastData : dayWeather.forecast )
                            {
                                String str = forecastData.imgWeatherName.replace("n","");
                                try
                                {
                                    int numStr = Integer.parseInt(str);

                                    if(numStr > 25)
                                    {
                                        //Then we are interested this image
                                        imgWeatherName = str ;
                                    }
                                }
                                catch(Exception e)
                                {

                                }
                            }
                        }

                        if( imgWeatherName == null )
                        {
                            // Last fallback: the last entry numbered below 12. If no entry parses
                            // at all, imgWeatherName stays null and is stored as null on the day.
                            for( DayWeather forecastData : dayWeather.forecast )
                            {
                                String str = forecastData.imgWeatherName.replace("n","");
                                try
                                {
                                    int numStr = Integer.parseInt(str);

                                    if(numStr < 12)
                                    {
                                        //Then we are interested this image
                                        imgWeatherName = str ;
                                    }
                                }
                                catch(Exception e)
                                {

                                }
                            }
                        }

                        // The day's own fields are overwritten in place, so the stored icon name
                        // is the stripped number, not the text the parser produced.
                        dayWeather.temperatureMin = minTemp;
                        dayWeather.temperatureMax = maxTemp;
                        dayWeather.imgWeatherName = imgWeatherName;

                    }
                }

                // The static list is replaced only after every city and day has been adjusted
                // above.
                completeSevenDaysWeatherForecast = parseResult;
                sevenDaysWeatherDateTimeDownloaded = System.currentTimeMillis();
            }

            return parseResult;
        }
        catch( IOException e )
        {
            e.printStackTrace();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        finally
        {
            if( inputStream != null )
            {
                try
                {
                    inputStream.close();
                }
                catch( IOException e )
                {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * True when a non-empty 7-day list exists and was stored less than 7200 seconds ago. The age
     * is truncated to whole seconds first, so 7199.9 s passes while 7200.0 s fails.
     */
    public static boolean hasValidSevenDaysForecast()
    {
        if( completeSevenDaysWeatherForecast != null &&
                completeSevenDaysWeatherForecast.size() > 0 &&
                (System.currentTimeMillis() - sevenDaysWeatherDateTimeDownloaded)/1000 < 7200)
            return true;
        else
            return false;
    }

    // Download current weather tables for Croatia: the latest one and up to three earlier hourly ones
    public static ArrayList<City> downloadCurrentWeatherData() {
        InputStream inputStream = null;
        ArrayList<City> parseResult = new ArrayList<>();
        try
        {
            // Hour of the last parsed table, the next table is one hour earlier
            int dayTerminNumber = 6;
            // hoursBack 0 fetches the latest table; 1 to 3 fetch the table one hour before the
            // Termin read from the previous table. E.g. a latest Termin of 14 leads to
            // hrvatska_n_13.xml, whose Termin 13 leads to _12, then _11.
            for(int hoursBack = 0; hoursBack < 4; hoursBack++)
            {
                //Load web page to string
                String webContext;

                StringBuffer validURL = new StringBuffer();
                if( hoursBack == 0 )
                    validURL.append("http://vrijeme.hr/hrvatska_n.xml");
                else
                {
                    // An unreadable Termin leaves -1, which ends the walk; so does an hour below
                    // 5, e.g. Termin 5 gives previous hour 4 and stops before any request.
                    if( dayTerminNumber < 0 )
                        break;
                    int previousTermin = dayTerminNumber-1;
                    if( previousTermin < 5)
                        break;

                    validURL.append("http://vrijeme.hr/tablice/hrvatska_n_");

                    // Hours below ten are zero-padded to two digits, so hour 7 requests
                    // hrvatska_n_07.xml.
                    if( previousTermin < 10 )
                        validURL.append("0" + previousTermin);
                    else
                        validURL.append(previousTermin);
                    validURL.append(".xml");
                }

                Log.d("URL",validURL.toString());

                URL urlRef = new URL( validURL.toString() );
                HttpURLConnection urlCon = (HttpURLConnection) urlRef.openConnection();
                if( urlCon == null )
                {
                    continue;
                }
                urlCon.setConnectTimeout( 10000 );
                urlCon.setReadTimeout( 25000 );

                // inputStream is reassigned for each table. Each table's stream is closed through
                // bufIn.close below; the finally block only covers the stream being read when an
                // exception occurs.
                inputStream = urlCon.getInputStream();

                StringBuffer webContent = new StringBuffer();
                InputStreamReader reader = new InputStreamReader( inputStream, "UTF8" );
                BufferedReader bufIn = new BufferedReader( reader);

                int i;
                while( ( i = bufIn.read() ) > -1 )
                {
                    webContent.append( (char)i );
                }

                bufIn.close();

                webContext = webContent.toString();

                // The 7 added to st is the length of '<Datum>', so the text between the tags
                // becomes the reading's date string; without both tags in order it stays empty.
                int st = webContext.indexOf("<Datum");
                int end = webContext.indexOf("</Datum>");
                String date7ddmgy = "";
                if( st >= 0 && end >=0 && st < end )
                {
                    st +=7;
                    date7ddmgy = webContext.substring(st,end);
                }

                int stTer = webContext.indexOf("<Termin>");
                int endTer = webContext.indexOf("</Termin>");
                String dayTerminStr = "";
                // Reset to -1 before parsing so that a table without a readable Termin stops the
                // walk on the next iteration.
                dayTerminNumber = -1;
                if( stTer >= 0 && endTer >=0 && stTer < endTer )
                {
                    // Skips the 8 characters of '<Termin>'; e.g. '<Termin>14</Termin>' yields 14,
                    // and a non-numeric value falls back to -1.
                    stTer +=8;
                    dayTerminStr = webContext.substring(stTer,endTer);
                    try
                    {
                        dayTerminNumber = Integer.parseInt(dayTerminStr);
                    }
                    catch (Exception e)
                    {
                        dayTerminNumber = -1;
                    }
                }


                // tempST is where the next search starts; both the opening and closing tags are
                // searched from it, so each pass handles the next Grad element in document order.
                int tempST = 0;
                while( true )
                {
                    // Parse current grad
                    int startPosition = webContext.indexOf("<Grad", tempST);
                    int endPosition = webContext.indexOf("</Grad>", tempST);
                    // The table ends when no further pair is found or the next closing tag comes
                    // before the next opening one.
                    if (startPosition != -1 && endPosition != -1 && startPosition < endPosition)
                    {
                        // Is there such city in parse data
                        try {
                            // The +7 keeps the whole '</Grad>' closing tag, so the tag searches
                            // below only ever see this one city's text.
                            String gradXMLStr = webContext.substring(startPosition, endPosition + 7);

                            int startGradName = gradXMLStr.indexOf("<GradIme>");
                            int endGradName = gradXMLStr.indexOf("</GradIme>");
                            String gradIme = "";
                            // 9 is the length of '<GradIme>'. A city element without a name ends
                            // parsing of the rest of this table, not just this city.
                            if( startGradName >= 0 && endGradName >=0 && startGradName < endGradName )
                            {
                                startGradName +=9;
                                gradIme = gradXMLStr.substring(startGradName,endGradName);
                            }
                            else
                            {
                                // We need city name
                                break;
                            }

                            // Check if city is already in a list
                            boolean bFound = false;
                            // Names are compared ignoring case against everything collected so
                            // far, including cities from newer tables; the first occurrence is
                            // kept.
                            for( City cityFromList : parseResult )
                            {
                                if( cityFromList.getName().equalsIgnoreCase(gradIme) )
                                {
                                    bFound = true;
                                    break;
                                }
                            }

                            if( bFound ) {
                                // City already downloaded, skip to next city
                                tempST = endPosition + 6;
                                continue;
                            }

                            // Parse temp
                            int startPos = gradXMLStr.indexOf("<Temp>");
                            // Each field below is cut out the same way: the start index moves past
                            // the opening tag by its length (6 for <Temp>, 7 for <Vlaga>, 6 for
                            // <Tlak>, 10 for <TlakTend>, 13 for <VjetarSmjer>, 14 for
                            // <VjetarBrzina>, 9 for <Vrijeme>), and a missing or misordered tag
                            // leaves the string empty.
                            int endPos = gradXMLStr.indexOf("</Temp>");
                            String tempStr = "";
                            if (startPos >= 0 && endPos >= 0 && startPos < endPos) {
                                startPos += 6;
                                tempStr = gradXMLStr.substring(startPos, endPos);
                            }

                            // Parse vlaga
                            startPos = gradXMLStr.indexOf("<Vlaga>");
                            endPos = gradXMLStr.indexOf("</Vlaga>");
                            String vlagaStr = "";
                            if (startPos >= 0 && endPos >= 0 && startPos < endPos) {
                                startPos += 7;
                                vlagaStr = gradXMLStr.substring(startPos, endPos);
                            }

                            // Parse tlak
                            startPos = gradXMLStr.indexOf("<Tlak>");
                            endPos = gradXMLStr.indexOf("</Tlak>");
                            String tlakStr = "";
                            if (startPos >= 0 && endPos >= 0 && startPos < endPos) {
                                startPos += 6;
                                tlakStr = gradXMLStr.substring(startPos, endPos);
                            }

                            // Parse Tlak Tend
                            startPos = gradXMLStr.indexOf("<TlakTend>");
                            endPos = gradXMLStr.indexOf("</TlakTend>");
                            String tlakTendStr = "";
                            if (startPos >= 0 && endPos >= 0 && startPos < endPos) {
                                startPos += 10;
                                tlakTendStr = gradXMLStr.substring(startPos, endPos);
                            }

                            // Parse Vjetar Smjer
                            startPos = gradXMLStr.indexOf("<VjetarSmjer>");
                            endPos = gradXMLStr.indexOf("</VjetarSmjer>");
                            String vjetarSmjerStr = "";
                            if (startPos >= 0 && endPos >= 0 && startPos < endPos) {
                                startPos += 13;
                                vjetarSmjerStr = gradXMLStr.substring(startPos, endPos);
                            }

                            // Parse Vjetar Brzina
                            startPos = gradXMLStr.indexOf("<VjetarBrzina>");
                            endPos = gradXMLStr.indexOf("</VjetarBrzina>");
                            String vjetarBrzinaStr = "";
                            if (startPos >= 0 && endPos >= 0 && startPos < endPos) {
                                startPos += 14;
                                vjetarBrzinaStr = gradXMLStr.substring(startPos, endPos);
                            }

                            // Parse Vrijeme
                            startPos = gradXMLStr.indexOf("<Vrijeme>");
                            endPos = gradXMLStr.indexOf("</Vrijeme>");
                            String vrijemeStr = "";
                            if (startPos >= 0 && endPos >= 0 && startPos < endPos) {
                                startPos += 9;
                                vrijemeStr = gradXMLStr.substring(startPos, endPos);
                            }

                            // We have complete data

                            // Prepare parsed data
                            City cityParsed = new City();

                            cityParsed.setName(gradIme);
                            DayWeather dayWeatherCurrent = new DayWeather();
                            // -hoursBack*3600 is an int, then times 1000L widens to long; e.g.
                            // hoursBack 2 gives -7,200,000 ms, so a reading from two tables back
                            // is stamped two hours before now rather than with the table's own
                            // time.
                            long minusTime = -hoursBack*3600*1000L;
                            dayWeatherCurrent.dateTime = System.currentTimeMillis() + minusTime;
                            dayWeatherCurrent.dateTimeStr = date7ddmgy;
                            // Each numeric field is parsed in its own try, so an empty or
                            // non-numeric value leaves only that field at its DayWeather default
                            // while the others are still filled.
                            try
                            {
                                dayWeatherCurrent.temperatureCurrent = (float)Double.parseDouble(tempStr);
                            }
                            catch (Exception e)
                            {

                            }

                            try
                            {
                                // Parsed as double and then truncated toward zero, so '67.8'
                                // becomes 67.
                                dayWeatherCurrent.humidity = (int)Double.parseDouble(vlagaStr);
                            }
                            catch (Exception e)
                            {

                            }

                            try
                            {
                                dayWeatherCurrent.presure = Float.parseFloat(tlakStr);
                            }
                            catch (Exception e)
                            {

                            }

                            try
                            {
                                dayWeatherCurrent.presureTendention = Float.parseFloat(tlakTendStr);
                            }
                            catch (Exception e)
                            {

                            }

                            try
                            {
                                // Direction codes match ignoring case; '-' and any code not
                                // listed, an empty string included, map to WIND_UNKNOWN.
                                if( vjetarSmjerStr.equalsIgnoreCase("N"))
                                    dayWeatherCurrent.windDirection = DayWeather.WIND_N;
                                else
                                if( vjetarSmjerStr.equalsIgnoreCase("S"))
                                    dayWeatherCurrent.windDirection = DayWeather.WIND_S;
                                else
                                if( vjetarSmjerStr.equalsIgnoreCase("W"))
                                    dayWeatherCurrent.windDirection = DayWeather.WIND_W;
                                else
                                if( vjetarSmjerStr.equalsIgnoreCase("E"))
                                    dayWeatherCurrent.windDirection = DayWeather.WIND_E;
                                else
                                if( vjetarSmjerStr.equalsIgnoreCase("NW"))
                                    dayWeatherCurrent.windDirection = DayWeather.WIND_NW;
                                else
                                if( vjetarSmjerStr.equalsIgnoreCase("NE"))
                                    dayWeatherCurrent.windDirection = DayWeather.WIND_NE;
                                else
                                if( vjetarSmjerStr.equalsIgnoreCase("SW"))
                                    dayWeatherCurrent.windDirection = DayWeather.WIND_SW;
                                else
                                if( vjetarSmjerStr.equalsIgnoreCase("SE"))
                                    dayWeatherCurrent.windDirection = DayWeather.WIND_SE;
                                else
                                if( vjetarSmjerStr.equalsIgnoreCase("C"))
                                    dayWeatherCurrent.windDirection = DayWeather.WIND_C;
                                else
                                if( vjetarSmjerStr.equalsIgnoreCase("-"))
                                    dayWeatherCurrent.windDirection = DayWeather.WIND_UNKNOWN;
                                else
                                    dayWeatherCurrent.windDirection = DayWeather.WIND_UNKNOWN;
                            }
                            catch (Exception e)
                            {

                            }

                            try
                            {
                                dayWeatherCurrent.windSpeed = (float)Double.parseDouble(vjetarBrzinaStr);
                            }
                            catch (Exception e)
                            {

                            }

                            try
                            {
                                // The city is added only here, after all its fields are set, each
                                // with its own fresh DayWeather as currentWeather.
                                dayWeatherCurrent.weatherDescription = vrijemeStr;

                                cityParsed.currentWeather = dayWeatherCurrent;

                                parseResult.add(cityParsed);
                            }
                            catch (Exception e)
                            {

                            }

                            // Same advance as for skipped cities; without it the loop would find
                            // this element again on every pass.
                            tempST = endPosition + 6;
                        } catch (Exception e) {
                            // An unexpected exception while handling one city abandons the rest of
                            // this table, but the outer loop still moves on to the earlier table.
                            break;
                        }
                    }
                    else
                    {
                        break;
                    }
                }
            }

        }
        catch( IOException e )
        {
            e.printStackTrace();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        finally
        {
            if( inputStream != null )
            {
                try
                {
                    inputStream.close();
                }
                catch( IOException e )
                {
                    e.printStackTrace();
                }
            }
        }
        return parseResult;
    }

    // Copy current weather data to Croatia loaded cities
    public static boolean downloadCurrentWeatherForCroatiaCities(ArrayList<City> croatiaCities)
    {
        // Copies readings from a fresh download into croatiaCities by name containment: a parsed
        // station matches a target when its lowercase name contains the target's lowercase name.
        // Returns true whenever the download produced at least one reading, even if no city
        // matched, and false otherwise with the targets untouched.
        ArrayList<City> parsedWeatherData = downloadCurrentWeatherData();

        if( parsedWeatherData != null && parsedWeatherData.size() > 0 )
        {
            for( int i = 0; i < croatiaCities.size(); i++ )
            {
                City cityTo = croatiaCities.get(i);

                // checked on the target records whether it got a reading in this pass; it is reset
                // per target so a flag left from an earlier pass cannot suppress matches.
                cityTo.checked = false; // used as helper, for final check.
                for( int j = 0; j < parsedWeatherData.size(); j++ )
                {
                    City cityFrom = parsedWeatherData.get(j);
                    // A parsed station fills at most one target; once consumed it is skipped for
                    // every later target.
                    if( cityFrom.checked)
                        continue;

                    // Stations whose name contains '-aer' are used only while the target has
                    // nothing yet. For target 'Abc', order 'Abc-aer', 'Abc-grad' ends with the
                    // 'Abc-grad' data; order 'Abc-grad', 'Abc-aer' also ends with 'Abc-grad',
                    // leaving 'Abc-aer' unused.
                    if( cityFrom.getName().indexOf("-aer") >= 0 && cityTo.checked )
                        continue;

                    // Containment rather than equality means a short target name also matches
                    // longer station names that include it, and each later non-'-aer' match
                    // overwrites the earlier one.
                    if( cityFrom.getName().toLowerCase().indexOf(cityTo.getName().toLowerCase()) >= 0 )
                    {
                        // Copy weather data and mark parsed weather data city as coppied...
                        cityFrom.checked = true;

                        // The DayWeather object is shared, not copied, between the parsed list and
                        // the target city.
                        cityTo.currentWeather = cityFrom.currentWeather;

                        cityTo.checked = true; // used as helper, for final check.
                    }
                }
            }

            return true; // Parsing success
        }

        return false; // Finished with errors.
    }

    /**
     * Incremented only by downloadImageAndPrepare on each successful result and logged there.
     */
    public static int downloadImageCounter = 0;

    /**
     * Decodes the resource at imgUrl fetched through URL.getContent, with no explicit timeouts;
     * any failure, including content that is not an InputStream, returns null.
     */
    public static Bitmap loadBitmap(String imgUrl)
    {
        Bitmap img = null;
        try
        {
            URL url = new URL(imgUrl);
            try (InputStream in = (InputStream)url.getContent())
            {
                img = BitmapFactory.decodeStream( in );
            }
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return img;
    }

    /**
     * Downloads at most 300000 bytes into memory and decodes them, downscaling by a power-of-two
     * sample size when the width exceeds maxSize. Returns null for larger bodies, undecodable data
     * or any I/O error; 8-second connect and read timeouts apply.
     */
    public static Bitmap loadBitmap3(String imgUrl, int maxSize)
    {
        InputStream inputStream = null;
        try
        {
            URL urlRef = new URL(imgUrl);
            HttpURLConnection urlCon = (HttpURLConnection) urlRef.openConnection();
            if( urlCon == null )
            {
                return null;
            }
            urlCon.setConnectTimeout( 8000 );
            urlCon.setReadTimeout( 8000 );

            inputStream = urlCon.getInputStream();

            ByteArrayOutputStream bufOut = new ByteArrayOutputStream();
            byte[] bytebuf = new byte[4096];
            int numRead = 0;
            int amount = 0;
            while( true)
            {
                numRead = inputStream.read(bytebuf);
                if (numRead < 0) break;
                amount += numRead;

                // The running total is checked after each chunk is counted, so the body is
                // rejected as soon as it passes 300000 bytes, before that chunk is buffered.
                if (amount > 300000) {
                    // Bad image
                    Log.d("Image to big","= " + amount);
                    return null;
                }

                bufOut.write(bytebuf, 0, numRead);
            }


            byte[] imgData = bufOut.toByteArray();

            BitmapFactory.Options opts = new BitmapFactory.Options();
            // inJustDecodeBounds fills only outWidth and outHeight; the bitmap returned by this
            // call is not the result, because both branches below decode again.
            opts.inJustDecodeBounds = true;
            Bitmap img = BitmapFactory.decodeByteArray(imgData, 0, imgData.length, opts);

            // if image is big
            if( opts.outWidth > maxSize )
            {
                // Height only influences scaling once the width exceeds maxSize; an image 200 wide
                // and 2000 tall with maxSize 300 is decoded at full size.
                int widthscale = 1;
                int width = opts.outWidth;
                // Halving continues while the half is still at least maxSize. With width 1000 and
                // maxSize 300, 500 >= 300 gives factor 2, then 250 < 300 stops; a height of 800
                // also gives 2, so inSampleSize 2 yields about 500x400.
                while( (width/2) >= maxSize)
                {
                    width /= 2;
                    widthscale *= 2;
                }

                int heightScale = 1;
                int height = opts.outHeight;
                while( (height/2) >= maxSize)
                {
                    height /= 2;
                    heightScale *= 2;
                }

                // The larger factor is used so both dimensions shrink by the same power of two and
                // the aspect ratio is kept.
                int scale = Math.max(widthscale,heightScale);

                BitmapFactory.Options decodeOpt = new BitmapFactory.Options();
                decodeOpt.inSampleSize = scale;

                img = BitmapFactory.decodeByteArray(imgData, 0, imgData.length, decodeOpt);
            }
            else {
                BitmapFactory.Options opts2 = new BitmapFactory.Options();
                img = BitmapFactory.decodeByteArray(imgData, 0, imgData.length, opts2);
            }

            return img;
        }
        catch( IOException e )
        {
            e.printStackTrace();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        finally
        {
            if( inputStream != null )
            {
                try
                {
                    inputStream.close();
                }
                catch( IOException e )
                {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    //-----------------------------------------------------------------------
    // Download image from internet & prepare ( white pix turn to alpha )
    //-----------------------------------------------------------------------
    public static Bitmap downloadImageAndPrepare(String imgUrl)
    {
        // Fetches through loadBitmap and returns the copy made by Utility.replaceWhiteColor, or
        // null when the download, the replacement or anything else in between yields nothing or
        // throws.
        try
        {
            Bitmap sourceBitmap = loadBitmap(imgUrl);

            Bitmap destBitmap = null;

            // Color.WHITE minus Color.BLACK is 0xFFFFFFFF - 0xFF000000 = 0x00FFFFFF, white with
            // zero alpha, which is the value passed to the replacement below.
            if( sourceBitmap != null )
            {
                // Replace white pix to transparent
                destBitmap = Utility.replaceWhiteColor(sourceBitmap,Color.WHITE-Color.BLACK);

                if( destBitmap != null )
                {
                    // Counts only results that survived the color replacement.
                    downloadImageCounter++;
                    Log.d("Downloaded images count","" + downloadImageCounter);
                }
                else
                {
                    Log.d("Replace color error","---");
                }
            }

            return destBitmap;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Saves, in one editor commit, the country's download time, the first city's first day string
     * and each city's current weather and day list under keys prefixed by the city id. Returns
     * true once commit is reached, without looking at commit's result; an exception while building
     * the edit returns false and nothing is committed.
     */
    public static boolean writeCountry7DaysWeatherData(Context appContext, Country country)
    {
        SharedPreferences sp = null;
        try
        {
            // Every persistence method opens this same private preferences file, so keys written
            // here are read by the matching read methods and cleared by reset7DaysWeatherData.
            sp = appContext.getSharedPreferences("GmapDHMZ_prefer", android.content.Context.MODE_PRIVATE);
        }
        catch (Exception e)
        {
        }

        if(sp != null)
        {
            try
            {
                SharedPreferences.Editor editor = sp.edit();

                // Country data
                editor.putLong("DateTimeCountryWeatherDownloaded",country.dateTimeDownloaded);
                try
                {
                    // Needs at least one city with at least one day; otherwise the exception is
                    // swallowed and the key keeps whatever value it already had.
                    String firstCityDateTime = country.getCity(0).daysWeather.get(0).dateTimeStr;
                    editor.putString("FirstWeatherDateTime", firstCityDateTime);
                }catch (Exception e)
                {

                }

                for(int i = 0; i < country.getNumberOfCities() ; i++)
                {
                    City city = country.getCity(i);

                    // This flag is what readCountryCurrentWeather and readCityCurrentWeather check
                    // before reading any current-weather key of the city.
                    String hasCurrentWeatherName = city.getId() + "_HasCurrentWeather";

                    if(city.currentWeather != null)
                    {
                        editor.putBoolean(hasCurrentWeatherName,true);

                        editor.putLong(city.getId() + "_CurrentWeatherDateTime",city.currentWeather.dateTime);
                        editor.putString(city.getId() + "_CurrentWeatherDateTimeString",city.currentWeather.dateTimeStr);
                        editor.putString(city.getId() + "_CurrentWeatherDayOfWeek",city.currentWeather.dayOfWeekStr);
                        editor.putFloat(city.getId() + "_CurrentWeatherWindSpeed",city.currentWeather.windSpeed);
                        editor.putFloat(city.getId() + "_CurrentWeatherCurrentTemp",city.currentWeather.temperatureCurrent);
                        editor.putFloat(city.getId() + "_CurrentWeatherTempMin",city.currentWeather.temperatureMin);
                        editor.putFloat(city.getId() + "_CurrentWeatherTempMax",city.currentWeather.temperatureMax);
                        editor.putInt(city.getId() + "_CurrentWeatherHumidity",city.currentWeather.humidity);
                        editor.putFloat(city.getId() + "_CurrentWeatherPressure",city.currentWeather.presure);
                        editor.putFloat(city.getId() + "_CurrentWeatherPressureTend",city.currentWeather.presureTendention);
                        editor.putString(city.getId() + "_CurrentWeatherDescription",city.currentWeather.weatherDescription);
                    }
                    else
                    {
                        editor.putBoolean(hasCurrentWeatherName,false);
                    }

                    if(city.daysWeather != null)
                    {
                        // Day keys are numbered from 1, e.g. '<id>_DAY1_TempMin' for the first
                        // day. _NumOfDays tells readers how many to read, so entries beyond it
                        // left from a longer earlier save are ignored.
                        editor.putLong(city.getId() + "_7DaysDateTimeDownloaded",city.forecastDateTimeDownloaded);

                        editor.putInt(city.getId() + "_NumOfDays",city.daysWeather.size());

                        for(int day = 0; day < city.daysWeather.size(); day++ )
                        {
                            DayWeather dayWeather = city.daysWeather.get(day);
                            int d = day + 1;

                            editor.putLong(city.getId() + "_DAY" + d + "_DateTime",dayWeather.dateTime);
                            editor.putString(city.getId() + "_DAY" + d + "_DateTimeString",dayWeather.dateTimeStr);
                            editor.putString(city.getId() + "_DAY" + d + "_DayOfWeek",dayWeather.dayOfWeekStr);
                            editor.putFloat(city.getId() + "_DAY" + d + "_WindSpeed",dayWeather.windSpeed);
                            editor.putFloat(city.getId() + "_DAY" + d + "_CurrentTemp",dayWeather.temperatureCurrent);
                            editor.putFloat(city.getId() + "_DAY" + d + "_TempMin",dayWeather.temperatureMin);
                            editor.putFloat(city.getId() + "_DAY" + d + "_TempMax",dayWeather.temperatureMax);
                            editor.putInt(city.getId() + "_DAY" + d + "_Humidity",dayWeather.humidity);
                            editor.putFloat(city.getId() + "_DAY" + d + "_Pressure",dayWeather.presure);
                            editor.putFloat(city.getId() + "_DAY" + d + "_PressureTend",dayWeather.presureTendention);
                            editor.putString(city.getId() + "_DAY" + d + "_Description",dayWeather.weatherDescription);
                            // Only icon names are saved; the bitmaps go to disk separately and are
                            // matched back by name through imagePool.
                            editor.putString(city.getId() + "_DAY" + d + "_WeatherImageName",dayWeather.imgWeatherName);
                            editor.putString(city.getId() + "_DAY" + d + "_WeatherImageWindName",dayWeather.imgWindName);
                        }
                    }
                }

                editor.commit();
                return true;

            }
            catch (Exception e) // All exceptions when converting streams
            {

            }
        }
        return false;
    }

    /**
     * Rebuilds each city's day list from saved keys, but only when the saved country download time
     * is positive, so on first run or after reset7DaysWeatherData the cities are left untouched.
     * Icons are attached from imagePool by name, so the pool must be filled beforehand for bitmaps
     * to appear.
     */
    public static boolean readCountry7DaysWeatherData(Context appContext, Country country)
    {
        SharedPreferences sp = null;

        try
        {
            sp = appContext.getSharedPreferences("GmapDHMZ_prefer", android.content.Context.MODE_PRIVATE);
        }
        catch (Exception e)
        {
        }

        if(sp != null)
        {
            try
            {
                // Country data
                country.dateTimeDownloaded = sp.getLong("DateTimeCountryWeatherDownloaded",-1);

                // -1 (absent) and 0 both count as no saved data.
                if( country.dateTimeDownloaded > 0 )
                {
                    // Every city data
                    for(int i = 0; i < country.cities.size(); i++ )
                    {
                        City city = country.cities.get(i);

                        city.forecastDateTimeDownloaded = sp.getLong(city.getId() + "_7DaysDateTimeDownloaded",-1);

                        int numOfDays = sp.getInt(city.getId() +"_NumOfDays",0);

                        // city.daysWeather must be non-null; an exception here is swallowed by the
                        // outer catch and leaves the remaining cities unread. Clearing first means
                        // a saved count of 0 leaves the city with no days.
                        city.daysWeather.clear();

                        for( int j = 0; j < numOfDays; j++ )
                        {
                            DayWeather dayWeather = new DayWeather();

                            int d = j + 1;
                            dayWeather.dateTime = sp.getLong(city.getId() +"_DAY" + d + "_DateTime",-1);
                            dayWeather.dateTimeStr = sp.getString(city.getId() + "_DAY" + d + "_DateTimeString","");
                            dayWeather.dayOfWeekStr = sp.getString(city.getId() + "_DAY" + d + "_DayOfWeek","");
                            dayWeather.windSpeed = sp.getFloat(city.getId() + "_DAY" + d + "_WindSpeed",-1);
                            // Missing temperatures read as POSITIVE_INFINITY, the same value
                            // writeCountryCurrentWeather treats as no reading.
                            dayWeather.temperatureCurrent = sp.getFloat(city.getId() + "_DAY" + d + "_CurrentTemp",Float.POSITIVE_INFINITY);
                            dayWeather.temperatureMin = sp.getFloat(city.getId() +"_DAY" + d + "_TempMin",Float.POSITIVE_INFINITY);
                            dayWeather.temperatureMax = sp.getFloat(city.getId() +"_DAY" + d + "_TempMax",Float.POSITIVE_INFINITY);
                            dayWeather.humidity = sp.getInt(city.getId() +"_DAY" + d + "_Humidity",-1);
                            dayWeather.presure = sp.getFloat(city.getId() +"_DAY" + d + "_Pressure",-1);
                            dayWeather.presureTendention = sp.getFloat(city.getId() +"_DAY" + d + "_PressureTend",0);
                            dayWeather.weatherDescription = sp.getString(city.getId() +"_DAY" + d + "_Description","");
                            dayWeather.imgWeatherName = sp.getString(city.getId() +"_DAY" + d + "_WeatherImageName","");
                            dayWeather.imgWindName = sp.getString(city.getId() +"_DAY" + d + "_WeatherImageWindName","");
                            city.daysWeather.add(dayWeather);

                            // Images
                            if( dayWeather.imgWeatherName.length() > 0 )
                            {
                                // Linear search of imagePool; the first case-insensitive name
                                // match is attached and any later duplicates are ignored.
                                for(int k = 0; k < imagePool.size(); k++)
                                {
                                    ImageData imgData = imagePool.get(k);

                                    if( dayWeather.imgWeatherName.equalsIgnoreCase(imgData.imgName) )
                                    {
                                        dayWeather.imgWeather = imgData.img;
                                        break;
                                    }
                                }
                            }

                            if( dayWeather.imgWindName.length() > 0 )
                            {
                                for(int k = 0; k < imagePool.size(); k++)
                                {
                                    ImageData imgData = imagePool.get(k);

                                    if( dayWeather.imgWindName.equalsIgnoreCase(imgData.imgName) )
                                    {
                                        dayWeather.imgWind = imgData.img;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception e) // All exceptions when converting streams
            {

            }
        }

        return false;
    }

    /**
     * Saves current weather for every city in one commit, including wind direction. A city counts
     * as having data only when its currentWeather exists and its temperature is not
     * POSITIVE_INFINITY; otherwise only a false _HasCurrentWeather flag is written, and its
     * earlier value keys stay but are no longer read.
     */
    public static synchronized boolean writeCountryCurrentWeather(Context appContext, Country country)
    {
        SharedPreferences sp = null;
        try
        {
            sp = appContext.getSharedPreferences("GmapDHMZ_prefer", android.content.Context.MODE_PRIVATE);
        }
        catch (Exception e)
        {
        }

        if(sp != null)
        {
            try
            {
                SharedPreferences.Editor editor = sp.edit();

                // Country data
                for(int i = 0; i < country.getNumberOfCities() ; i++)
                {
                    City city = country.getCity(i);

                    String hasCurrentWeatherName = city.getId() + "_HasCurrentWeather";

                    if( city.currentWeather != null && city.currentWeather.temperatureCurrent != Float.POSITIVE_INFINITY )
                    {
                        editor.putBoolean(hasCurrentWeatherName,true);

                        editor.putLong(city.getId() + "_CurrentWeatherDateTime",city.currentWeather.dateTime);
                        editor.putString(city.getId() + "_CurrentWeatherDateTimeString",city.currentWeather.dateTimeStr);
                        editor.putString(city.getId() + "_CurrentWeatherDayOfWeek",city.currentWeather.dayOfWeekStr);
                        editor.putInt(city.getId() + "_CurrentWeatherWindDirection", city.currentWeather.windDirection);
                        editor.putFloat(city.getId() + "_CurrentWeatherWindSpeed",city.currentWeather.windSpeed);
                        editor.putFloat(city.getId() + "_CurrentWeatherCurrentTemp",city.currentWeather.temperatureCurrent);
                        editor.putInt(city.getId() + "_CurrentWeatherHumidity",city.currentWeather.humidity);
                        editor.putFloat(city.getId() + "_CurrentWeatherPressure",city.currentWeather.presure);
                        editor.putFloat(city.getId() + "_CurrentWeatherPressureTend",city.currentWeather.presureTendention);
                        editor.putString(city.getId() + "_CurrentWeatherDescription",city.currentWeather.weatherDescription);
                    }
                    else
                    {
                        editor.putBoolean(hasCurrentWeatherName,false);
                    }
                }

                editor.commit();
                return true;

            }
            catch (Exception e) // All exceptions when converting streams
            {

            }
        }
        return false;
    }

    /**
     * Fills each city's existing currentWeather from saved keys where its _HasCurrentWeather flag
     * is true; cities flagged false keep their present values. city.currentWeather must already
     * exist: a null one throws, the catch swallows it and the remaining cities are not read.
     */
    public static synchronized boolean readCountryCurrentWeather(Context appContext, Country country)
    {
        SharedPreferences sp = null;

        try
        {
            sp = appContext.getSharedPreferences("GmapDHMZ_prefer", android.content.Context.MODE_PRIVATE);
        }
        catch (Exception e)
        {
        }

        if(sp != null)
        {
            try
            {
                // Every city data
                for(int i = 0; i < country.cities.size(); i++ )
                {
                    City city = country.cities.get(i);

                    if( sp.getBoolean(city.getId() + "_HasCurrentWeather",false) ) // If we have saved current weather then fetch
                    {
                        city.currentWeather.dateTime = sp.getLong(city.getId() + "_CurrentWeatherDateTime",-1);
                        city.currentWeather.dateTimeStr = sp.getString(city.getId() + "_CurrentWeatherDateTimeString","");
                        city.currentWeather.dayOfWeekStr = sp.getString(city.getId() + "_CurrentWeatherDayOfWeek", "");
                        // Defaults mark missing values: -1 for wind direction, speed, humidity and
                        // pressure, POSITIVE_INFINITY for temperature, 0 for the pressure
                        // tendency.
                        city.currentWeather.windDirection = sp.getInt(city.getId() + "_CurrentWeatherWindDirection", -1);
                        city.currentWeather.windSpeed = sp.getFloat(city.getId() + "_CurrentWeatherWindSpeed",-1);
                        city.currentWeather.temperatureCurrent = sp.getFloat(city.getId() + "_CurrentWeatherCurrentTemp",Float.POSITIVE_INFINITY);
                        city.currentWeather.humidity = sp.getInt(city.getId() + "_CurrentWeatherHumidity",-1);
                        city.currentWeather.presure = sp.getFloat(city.getId() + "_CurrentWeatherPressure",-1);
                        city.currentWeather.presureTendention = sp.getFloat(city.getId() + "_CurrentWeatherPressureTend",0);
                        city.currentWeather.weatherDescription = sp.getString(city.getId() + "_CurrentWeatherDescription","");
                    }
                }
            }
            catch (Exception e) // All exceptions when converting streams
            {

            }
        }

        return false;
    }

    /**
     * Saves one city's day list under the same _DAY keys as writeCountry7DaysWeatherData, then
     * writes every pooled icon to the Images folder on external storage as PNG. Icon writing is
     * best-effort: unmounted storage, a failed mkdirs or a failed file write skips icons without
     * changing the true result.
     */
    public static synchronized boolean writeCity7DaysWeatherData(Context appContext, City city)
    {
        SharedPreferences sp = null;
        try
        {
            sp = appContext.getSharedPreferences("GmapDHMZ_prefer", android.content.Context.MODE_PRIVATE);
        }
        catch (Exception e)
        {
        }

        if(sp != null)
        {
            try
            {
                SharedPreferences.Editor editor = sp.edit();
                if( city.daysWeather != null )
                {
                    editor.putLong(city.getId() + "_7DaysDateTimeDownloaded",city.forecastDateTimeDownloaded);

                    editor.putInt(city.getId() + "_NumOfDays",city.daysWeather.size());

                    for(int j = 0; j < city.daysWeather.size(); j++ )
                    {
                        DayWeather dayWeather = city.daysWeather.get(j);
                        int d = j + 1;

                        editor.putLong(city.getId() + "_DAY" + d + "_DateTime",dayWeather.dateTime);
                        editor.putString(city.getId() + "_DAY" + d + "_DateTimeString",dayWeather.dateTimeStr);
                        editor.putString(city.getId() + "_DAY" + d + "_DayOfWeek",dayWeather.dayOfWeekStr);
                        editor.putFloat(city.getId() + "_DAY" + d + "_WindSpeed",dayWeather.windSpeed);
                        editor.putFloat(city.getId() + "_DAY" + d + "_CurrentTemp",dayWeather.temperatureCurrent);
                        editor.putFloat(city.getId() + "_DAY" + d + "_TempMin",dayWeather.temperatureMin);
                        editor.putFloat(city.getId() + "_DAY" + d + "_TempMax",dayWeather.temperatureMax);
                        editor.putInt(city.getId() + "_DAY" + d + "_Humidity",dayWeather.humidity);
                        editor.putFloat(city.getId() + "_DAY" + d + "_Pressure",dayWeather.presure);
                        editor.putFloat(city.getId() + "_DAY" + d + "_PressureTend",dayWeather.presureTendention);
                        editor.putString(city.getId() + "_DAY" + d + "_Description", dayWeather.weatherDescription);
                        editor.putString(city.getId() + "_DAY" + d + "_WeatherImageName",dayWeather.imgWeatherName);
                        editor.putString(city.getId() + "_DAY" + d + "_WeatherImageWindName",dayWeather.imgWindName);
                    }
                }

                // Committed before the image writing starts, so the forecast stays saved even if a
                // later step throws and the method returns false.
                editor.commit();

                // Write image pool to disk
                File path = Environment.getExternalStorageDirectory();
                String state = Environment.getExternalStorageState();
                // Both an existing root and the MEDIA_MOUNTED state are required; any other state,
                // read-only mounts included, skips all icon writing.
                if( path.exists() && state.equals(Environment.MEDIA_MOUNTED) )
                {
                    for (int j = 0; j < imagePool.size(); j++) {
                        ImageData imgData = imagePool.get(j);

                        // The directory is rebuilt and checked for each image; mkdirs runs at most
                        // once per call because exists is true after it succeeds.
                        File imgDir = new File(path + File.separator + ApplicationSettings.croWeatherDir + File.separator + "Images");

                        boolean bDirExists = imgDir.exists();

                        try {
                            if (!bDirExists) {
                                bDirExists = imgDir.mkdirs();
                                Log.d("Direcrory created: ", "" + bDirExists);
                            }
                        } catch (Exception io) {
                        }

                        if (bDirExists) {
                            String imgName = imgDir + File.separator + imgData.imgName + ".png";
                            // Resolves the path canonically and skips any name that would land
                            // outside Images, e.g. an imgName containing '../'.
                            if (!isInsideDirectory(imgDir, imgName))
                                continue;

                            FileOutputStream outImg = null;
                            try {
                                outImg = new FileOutputStream(imgName);
                                // PNG is lossless, so the quality value 90 does not change the
                                // output.
                                imgData.img.compress(Bitmap.CompressFormat.PNG, 90, outImg);

                            } catch (Exception ei) {
                                ei.printStackTrace();
                            } finally {
                                try {
                                    if (outImg != null)
                                        outImg.close();

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                return true;

            }
            catch (Exception e) // All exceptions when converting streams
            {

            }
        }
        return false;
    }

    /**
     * Reloads one city's days from the _DAY keys when its own saved timestamp is positive and
     * returns true; otherwise returns false and leaves the city unchanged. Icons are attached from
     * imagePool the same way as in the country reader.
     */
    public static synchronized boolean readCity7DaysWeatherData(Context appContext, City city)
    {
        SharedPreferences sp = null;

        try
        {
            sp = appContext.getSharedPreferences("GmapDHMZ_prefer", android.content.Context.MODE_PRIVATE);
        }
        catch (Exception e)
        {
        }

        if(sp != null)
        {
            try
            {
                long sevenDaysDateTimeDownloaded = sp.getLong(city.getId() + "_7DaysDateTimeDownloaded",-1);

                if( sevenDaysDateTimeDownloaded > 0 )
                {
                    city.forecastDateTimeDownloaded = sevenDaysDateTimeDownloaded;

                    int numOfDays = sp.getInt(city.getId() +"_NumOfDays",0);
                    // The existing days are dropped only after a positive timestamp was found, so
                    // a city with no saved forecast keeps what it had.
                    city.daysWeather.clear();

                    // Days data
                    for(int i = 0; i < numOfDays; i++ )
                    {
                        DayWeather dayWeather = new DayWeather();

                        int d = i + 1;
                        dayWeather.dateTime = sp.getLong(city.getId() +"_DAY" + d + "_DateTime",-1);
                        dayWeather.dateTimeStr = sp.getString(city.getId() + "_DAY" + d + "_DateTimeString","");
                        dayWeather.dayOfWeekStr = sp.getString(city.getId() + "_DAY" + d + "_DayOfWeek","");
                        dayWeather.windSpeed = sp.getFloat(city.getId() + "_DAY" + d + "_WindSpeed",-1);
                        dayWeather.temperatureCurrent = sp.getFloat(city.getId() + "_DAY" + d + "_CurrentTemp",Float.POSITIVE_INFINITY);
                        dayWeather.temperatureMin = sp.getFloat(city.getId() +"_DAY" + d + "_TempMin",Float.POSITIVE_INFINITY);
                        dayWeather.temperatureMax = sp.getFloat(city.getId() +"_DAY" + d + "_TempMax",Float.POSITIVE_INFINITY);
                        dayWeather.humidity = sp.getInt(city.getId() +"_DAY" + d + "_Humidity",-1);
                        dayWeather.presure = sp.getFloat(city.getId() +"_DAY" + d + "_Pressure",-1);
                        dayWeather.presureTendention = sp.getFloat(city.getId()+"_DAY" + d + "_PressureTend",0);
                        dayWeather.weatherDescription = sp.getString(city.getId()+"_DAY" + d + "_Description","");
                        dayWeather.imgWeatherName = sp.getString(city.getId()+"_DAY" + d + "_WeatherImageName","");
                        dayWeather.imgWindName = sp.getString(city.getId()+"_DAY" + d + "_WeatherImageWindName","");

                        city.daysWeather.add(dayWeather);

                        // Images
                        if( dayWeather.imgWeatherName.length() > 0 )
                        {
                            for(int k = 0; k < imagePool.size(); k++)
                            {
                                ImageData imgData = imagePool.get(k);

                                if( dayWeather.imgWeatherName.equalsIgnoreCase(imgData.imgName) )
                                {
                                    dayWeather.imgWeather = imgData.img;
                                    break;
                                }
                            }
                        }

                        if( dayWeather.imgWindName.length() > 0 )
                        {
                            for(int k = 0; k < imagePool.size(); k++)
                            {
                                ImageData imgData = imagePool.get(k);

                                if( dayWeather.imgWindName.equalsIgnoreCase(imgData.imgName) )
                                {
                                    dayWeather.imgWind = imgData.img;
                                    break;
                                }
                            }
                        }

                    }
                    return true;
                }
            }
            catch (Exception e) // All exceptions when converting streams
            {

            }
        }
        return false;
    }

    /**
     * Returns false without touching storage when there is no currentWeather. Unlike
     * writeCountryCurrentWeather it sets the flag true even when the temperature is
     * POSITIVE_INFINITY, and it also stores min and max.
     */
    public static boolean writeCityCurrentWeather(Context appContext, City city)
    {
        if( city.currentWeather == null )
            return false;

        SharedPreferences sp = null;
        try
        {
            sp = appContext.getSharedPreferences("GmapDHMZ_prefer", android.content.Context.MODE_PRIVATE);
        }
        catch (Exception e)
        {
        }

        if(sp != null)
        {
            try
            {
                SharedPreferences.Editor editor = sp.edit();

                String hasCurrentWeatherName = city.getId() + "_HasCurrentWeather";

                editor.putBoolean(hasCurrentWeatherName,true);
                editor.putLong(city.getId() + "_CurrentWeatherDateTime", city.currentWeather.dateTime);
                editor.putString(city.getId() + "_CurrentWeatherDateTimeString", city.currentWeather.dateTimeStr);
                editor.putString(city.getId() + "_CurrentWeatherDayOfWeek", city.currentWeather.dayOfWeekStr);
                editor.putInt(city.getId() + "_CurrentWeatherWindDirection", city.currentWeather.windDirection);
                editor.putFloat(city.getId() + "_CurrentWeatherWindSpeed", city.currentWeather.windSpeed);
                editor.putFloat(city.getId() + "_CurrentWeatherCurrentTemp", city.currentWeather.temperatureCurrent);
                editor.putFloat(city.getId() + "_CurrentWeatherTempMin", city.currentWeather.temperatureMin);
                editor.putFloat(city.getId() + "_CurrentWeatherTempMax", city.currentWeather.temperatureMax);
                editor.putInt(city.getId() + "_CurrentWeatherHumidity", city.currentWeather.humidity);
                editor.putFloat(city.getId() + "_CurrentWeatherPressure", city.currentWeather.presure);
                editor.putFloat(city.getId() + "_CurrentWeatherPressureTend", city.currentWeather.presureTendention);
                editor.putString(city.getId() + "_CurrentWeatherDescription", city.currentWeather.weatherDescription);

                editor.commit();

                return true;

            }
            catch (Exception e) // All exceptions when converting streams
            {

            }
        }
        return false;
    }

    /**
     * Ensures currentWeather is non-null, then copies saved values into it and returns true only
     * when the city's flag is set; on false the fresh or existing object is left as it was.
     */
    public static boolean readCityCurrentWeather(Context appContext, City city)
    {
        if( city.currentWeather == null )
            city.currentWeather = new DayWeather();

        SharedPreferences sp = null;

        try
        {
            sp = appContext.getSharedPreferences("GmapDHMZ_prefer", android.content.Context.MODE_PRIVATE);
        }
        catch (Exception e)
        {
        }

        try
        {

            if (sp != null) {
                if (sp.getBoolean(city.getId() + "_HasCurrentWeather", false)) // If we have saved current weather then fetch
                {
                    city.currentWeather.dateTime = sp.getLong(city.getId() + "_CurrentWeatherDateTime", -1);
                    city.currentWeather.dateTimeStr = sp.getString(city.getId() + "_CurrentWeatherDateTimeString", "");
                    city.currentWeather.dayOfWeekStr = sp.getString(city.getId() + "_CurrentWeatherDayOfWeek", "");
                    city.currentWeather.windDirection = sp.getInt(city.getId() + "_CurrentWeatherWindDirection", -1);
                    city.currentWeather.windSpeed = sp.getFloat(city.getId() + "_CurrentWeatherWindSpeed", -1);
                    city.currentWeather.temperatureCurrent = sp.getFloat(city.getId() + "_CurrentWeatherCurrentTemp", Float.POSITIVE_INFINITY);
                    city.currentWeather.temperatureMin = sp.getFloat(city.getId() + "_CurrentWeatherTempMin", Float.POSITIVE_INFINITY);
                    city.currentWeather.temperatureMax = sp.getFloat(city.getId() + "_CurrentWeatherTempMax", Float.POSITIVE_INFINITY);
                    city.currentWeather.humidity = sp.getInt(city.getId() + "_CurrentWeatherHumidity", -1);
                    city.currentWeather.presure = sp.getFloat(city.getId() + "_CurrentWeatherPressure", -1);
                    city.currentWeather.presureTendention = sp.getFloat(city.getId() + "_CurrentWeatherPressureTend", 0);
                    city.currentWeather.weatherDescription = sp.getString(city.getId() + "_CurrentWeatherDescription", "");

                    return true;
                }
            }

        }
        catch (Exception e) // All exceptions when converting streams
        {

        }

        return false;
    }

    /**
     * Appends the name and '.gif' to a fixed folder URL without escaping; name '15' gives a path
     * ending in '15.gif'.
     */
    public static String getUrlForImageName(String imgName)
    {
        return "http://prognoza.hr/metsimboli/" + imgName + ".gif";
    }

    /**
     * Takes the class lock and then delegates to writeImagePool, so writing cannot overlap
     * importImagesFromStorageToImagePool or the other class-locked methods.
     */
    public static synchronized void writeImagesFromPoolToStorage(@NonNull Activity parent)
    {
        writeImagePool();
    }

    /**
     * Writes each pooled icon as '<name>.png' under the app's Images folder on external storage,
     * overwriting a file of the same name; failures are swallowed, either per image or for the
     * whole pass.
     */
    private static void writeImagePool()
    {
        try
        {
            //---------------------------------------------------------
            // Write all images from pool into disk ( external storage )
            //----------------------------------------------------------
            File path = Environment.getExternalStorageDirectory();
            String state = Environment.getExternalStorageState();
            if( path.exists() && state.equals(Environment.MEDIA_MOUNTED) )
            {
                for( int j = 0; j < imagePool.size(); j++ )
                {
                    ImageData imgData = imagePool.get(j);

                    File imgDir = new File(path + File.separator + ApplicationSettings.croWeatherDir + File.separator + "Images");

                    boolean bDirExists = imgDir.exists();

                    try
                    {
                        if( !bDirExists )
                        {
                            bDirExists = imgDir.mkdirs();
                            Log.d("Direcrory created: ",""+bDirExists);
                        }
                    }
                    catch (Exception io)
                    {

                    }

                    if( bDirExists )
                    {
                        String imgName = imgDir + File.separator + imgData.imgName + ".png";
                        if( !isInsideDirectory(imgDir, imgName) )
                            continue;

                        FileOutputStream outImg = null;
                        try
                        {
                            outImg = new FileOutputStream(imgName);
                            imgData.img.compress(Bitmap.CompressFormat.PNG, 90, outImg);

                        }
                        catch (Exception ei)
                        {
                            ei.printStackTrace();
                        }
                        finally
                        {
                            try
                            {
                                if (outImg != null)
                                    outImg.close();

                            }
                            catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
        }
    }


    /**
     * Compares canonical paths, which resolve '..' and symbolic links, against the directory path
     * with a separator appended, so a sibling such as 'Images2' does not count as inside 'Images'.
     * Returns false when either path cannot be resolved.
     */
    private static boolean isInsideDirectory(File dir, String fileName)
    {
        try
        {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return new File(fileName).getCanonicalPath().startsWith(dirPath);
        }
        catch (IOException e)
        {
            return false;
        }
    }

    /**
     * Loads every decodable file in the Images folder into imagePool under the class lock. Returns
     * true when at least one bitmap was added, false for a missing folder, no decodable files or
     * an outer failure. Existing pool names are not checked, so a second call appends duplicates.
     */
    public static boolean importImagesFromStorageToImagePool()
    {
        synchronized ( WeatherService.class )
        {
            try
            {
                //-------------------------------------------------
                // Import images from Storage into ImagePool
                //-------------------------------------------------
                boolean bRet = false;
                File path = Environment.getExternalStorageDirectory();
                if (path.exists()) {
                    // listFiles returns null when the folder is missing or unreadable, which
                    // leaves the result false.
                    File[] files = new File(path.getAbsolutePath() + "/" + ApplicationSettings.croWeatherDir + "/Images").listFiles();

                    if (files != null) {
                        bRet = false; // no files
                        for (int i = 0; i < files.length; i++)
                        {
                            try
                            {
                                File file = files[i];
                                if (file.isFile())
                                {

                                    String name = file.getName();

                                    Bitmap img;
                                    try (FileInputStream in = new FileInputStream(file))
                                    {
                                        // A file that is not a decodable image gives null and is
                                        // skipped; try-with-resources closes the stream either
                                        // way.
                                        img = BitmapFactory.decodeStream(in, null, null);
                                    }

                                    // Cuts the name at the first '.png' in any letter case, e.g.
                                    // '15.PNG' becomes '15', matching the names writeImagePool
                                    // uses.
                                    int index = name.toLowerCase().indexOf(".png");
                                    if (index >= 0)
                                        name = name.substring(0, index);

                                    ImageData imageData = new ImageData();

                                    if (img != null)
                                    {
                                        imageData.img = img;
                                        imageData.imgName = name;

                                        imagePool.add(imageData);
                                        bRet = true; // This will be good result...
                                    }

                                }
                            } catch (Exception ei)
                            {
                            }
                        }
                    }
                }

                return bRet;
            }catch (Exception e){
                return false;
            }
        }
    }

    // Load weather data image and wind direction image
    public static void loadWeatherImages(DayWeather dayWeather, Context context)
    {
        // Fills whichever of the weather and wind bitmaps is still null: first from imagePool,
        // then, only when the network is available, by up to two download attempts each, appending
        // each success to imagePool. Both names must be non-null, since their length is read
        // before anything else.
        if( dayWeather.imgWeather == null && dayWeather.imgWeatherName.length() > 0 )
        {
            // Search cached images
            for( int i = 0; i < imagePool.size(); i++)
            {
                ImageData imgData = imagePool.get(i);
                if( imgData.imgName.equalsIgnoreCase(dayWeather.imgWeatherName) )
                {
                    dayWeather.imgWeather = imgData.img;
                    break;
                }
            }

            if( dayWeather.imgWeather == null && NetworkUtils.isNetworkAvailable(context) )
            {
                int nMaxReload = 0;
                while(dayWeather.imgWeather == null)
                {
                    // Names '2' and '5' come from bundled drawables instead of the network, still
                    // inside the two-attempt loop and still added to the pool.
                    if( dayWeather.imgWeatherName.equalsIgnoreCase("2") )
                    {
                        dayWeather.imgWeather = BitmapFactory.decodeResource(context.getResources(), R.drawable.iw2);
                    }
                    else if( dayWeather.imgWeatherName.equalsIgnoreCase("5") )
                    {
                        dayWeather.imgWeather = BitmapFactory.decodeResource(context.getResources(), R.drawable.iw5);
                    }
                    else
                        dayWeather.imgWeather = downloadImageAndPrepare(getUrlForImageName(dayWeather.imgWeatherName));

                    if( dayWeather.imgWeather != null ) // else white not turned to alpha
                    {
                        // Add image to image pool
                        ImageData imageData = new ImageData();
                        imageData.img = dayWeather.imgWeather;
                        imageData.imgName = dayWeather.imgWeatherName;
                        imagePool.add(imageData);
                        break;
                    }

                    // At most two attempts: the counter reaches 2 after the second failure and
                    // ends the loop with the bitmap still null.
                    nMaxReload++;

                    if( nMaxReload >= 2 )
                        break;

                }
            }
        }

        // Wind icons follow the same cache-then-download path but have no bundled drawables.
        if( dayWeather.imgWind == null && dayWeather.imgWindName.length() > 0 )
        {
            for(int i = 0; i < imagePool.size(); i++)
            {
                ImageData imgData = imagePool.get(i);
                if( imgData.imgName.equalsIgnoreCase(dayWeather.imgWindName) )
                {
                    dayWeather.imgWind = imgData.img;
                    break;
                }
            }

            if( dayWeather.imgWind == null && NetworkUtils.isNetworkAvailable(context) )
            {
                int nMaxReload = 0;
                while( dayWeather.imgWind == null )
                {
                    dayWeather.imgWind = downloadImageAndPrepare(getUrlForImageName(dayWeather.imgWindName));
                    if( dayWeather.imgWind != null ) // else white not turned to alpha
                    {
                        // Add image to image pool
                        ImageData imageData = new ImageData();
                        imageData.img = dayWeather.imgWind;
                        imageData.imgName = dayWeather.imgWindName;
                        imagePool.add(imageData);
                        break;
                    }

                    nMaxReload++;

                    if( nMaxReload >= 2 )
                        break;
                }
            }
        }
    }

    /**
     * Last parsed 3-day forecast; readCity3DaysWeatherData prefers it over saved data whenever it
     * is non-null.
     */
    public static ArrayList<City> completeThreeDaysWeatherForecast; // global data

    /**
     * Millis of that parse; copied onto cities that are served from the in-memory list.
     */
    public static long threeDaysWeatherDateTimeDownloaded = -1;

    // Load complete 3 days forecast for all croatia places
    public static ArrayList<City> downloadComplete3DaysWeather(Context context)
    {
        // Same flow as downloadComplete7DaysWeather but with the 3-day XML and
        // ThreeDaysWeatherParser: fetch with 10- and 25-second timeouts, normalise, parse, derive
        // each day's min, max and icon, then publish to the 3-day static fields. Returns null on
        // any exception.
        InputStream inputStream = null;
        try
        {
            //Load web page to string
            String webContext;
            Log.d("URL","http://prognoza.hr/tri/3d_graf_i_simboli.xml");

            URL urlRef = new URL("http://prognoza.hr/tri/3d_graf_i_simboli.xml");
            HttpURLConnection urlCon = (HttpURLConnection) urlRef.openConnection();
            if( urlCon == null )
            {
                return null;
            }
            urlCon.setConnectTimeout( 10000 );
            urlCon.setReadTimeout( 25000 );

            inputStream = urlCon.getInputStream();

            StringBuffer webContent = new StringBuffer();
            InputStreamReader reader = new InputStreamReader( inputStream, "UTF8" );
            BufferedReader bufIn = new BufferedReader( reader);

            int i;
            while( ( i = bufIn.read() ) > -1 )
            {
                webContent.append( (char)i );
            }

            webContext = webContent.toString();

            // Replace codes with chars
            webContext = Utility.replaceCroatianCodesWithChars(webContext);

            //Parse string to weather complete data

            ThreeDaysWeatherParser parser = new ThreeDaysWeatherParser();
            ByteArrayInputStream is = new ByteArrayInputStream(webContext.getBytes(StandardCharsets.UTF_8));
            ArrayList<City> parseResult = parser.parse(is);

            bufIn.close();

            if( parseResult != null )
            {
                for( City city : parseResult )
                {
                    city.forecastDateTimeDownloaded = System.currentTimeMillis();

                    // For every Day correct temp. min and temp max
                    for( DayWeather dayWeather : city.daysWeather)
                    {
                        // Same min and max rule as the 7-day path; e.g. a day at 8 with entries 5,
                        // 12 and 9 gives min 5 and max 12.
                        float minTemp = dayWeather.temperatureCurrent;
                        float maxTemp = dayWeather.temperatureCurrent;

                        String imgWeatherName = null;

                        for( DayWeather forecastData : dayWeather.forecast )
                        {
                            if( forecastData.temperatureCurrent < minTemp )
                                minTemp = forecastData.temperatureCurrent;

                            if( forecastData.temperatureCurrent > maxTemp )
                                maxTemp = forecastData.temperatureCurrent;

                            // Same icon preference after removing every 'n': last entry in 12..25,
                            // else last above 25, else last below 12.
                            String str = forecastData.imgWeatherName.replace("n","");
                            try
                            {
                                int numStr = Integer.parseInt(str);

                                if(numStr >= 12 && numStr <= 25)
                                {
                                    //Then we are interested this image
                                    imgWeatherName = str ;
                                }
                            }
                            catch(Exception e)
                            {

                            }

                        }

                        // If image contains not used for day weather image
                        // Find it in forecast data set
                        if( imgWeatherName == null )
                        {
                            for( DayWeather forecastData : dayWeather.forecast )
                            {
                                String str = forecastData.imgWeatherName.replace("n","");
                                try
                                {
                                    int numStr = Integer.parseInt(str);

                                    if(numStr > 25)
                                    {
                                        //Then we are interested this image
                                        imgWeatherName = str ;
                                    }
                                }
                                catch(Exception e)
                                {

                                }
                            }
                        }

                        if( imgWeatherName == null )
                        {
                            for( DayWeather forecastData : dayWeather.forecast )
                            {
                                String str = forecastData.imgWeatherName.replace("n","");
                                try
                                {
                                    int numStr = Integer.parseInt(str);

                                    if(numStr < 12)
                                    {
                                        //Then we are interested this image
                                        imgWeatherName = str ;
                                    }
                                }
                                catch(Exception e)
                                {

                                }
                            }
                        }

                        dayWeather.temperatureMin = minTemp;
                        dayWeather.temperatureMax = maxTemp;
                        dayWeather.imgWeatherName = imgWeatherName;

                    }
                }

                // Published only after every day has been adjusted; a null parse result leaves the
                // previous list and time in place.
                completeThreeDaysWeatherForecast = parseResult;
                threeDaysWeatherDateTimeDownloaded = System.currentTimeMillis();
            }

            return parseResult;
        }
        catch( IOException e )
        {
            e.printStackTrace();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        finally
        {
            if( inputStream != null )
            {
                try
                {
                    inputStream.close();
                }
                catch( IOException e )
                {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Same two-hour rule as hasValidSevenDaysForecast, applied to the 3-day list and its download
     * time.
     */
    public static boolean hasValidThreeDaysForecast()
    {
        if( completeThreeDaysWeatherForecast != null &&
                completeThreeDaysWeatherForecast.size() > 0 &&
                (System.currentTimeMillis() - threeDaysWeatherDateTimeDownloaded)/1000 < 7200)
            return true;
        else
            return false;
    }


    // Download sea points current temperatures
    public static boolean downloadAdriaticSeaTemperatures(ArrayList<SeaPointWeather> seaPoints)
    {
        // Fetches the sea table, parses it and copies only temperatureCurrent into each matching
        // point, comparing names ignoring case; unmatched points keep their values. Returns true
        // after a successful fetch and parse even if nothing matched, false on any exception.
        InputStream inputStream = null;
        try
        {
            //Load xml
            String webContext;
            Log.d("URL","http://vrijeme.hr/more_n.xml");

            URL urlRef = new URL("http://vrijeme.hr/more_n.xml");
            HttpURLConnection urlCon = (HttpURLConnection) urlRef.openConnection();
            if( urlCon == null )
            {
                return false;
            }
            urlCon.setConnectTimeout( 10000 );
            urlCon.setReadTimeout( 25000 );

            inputStream = urlCon.getInputStream();

            StringBuffer webContent = new StringBuffer();
            InputStreamReader reader = new InputStreamReader( inputStream, "UTF8" );
            BufferedReader bufIn = new BufferedReader( reader);

            int i;
            while( ( i = bufIn.read() ) > -1 )
            {
                webContent.append( (char)i );
            }

             webContext = webContent.toString();

            // Replace codes with chars
            webContext = Utility.replaceCroatianCodesWithChars(webContext);

            //Parse string to weather complete data

            bufIn.close();

            SeaWeatherParser parser = new SeaWeatherParser();
            ByteArrayInputStream is = new ByteArrayInputStream(webContext.getBytes(StandardCharsets.UTF_8));
            ArrayList<SeaPointWeather> parseResult = parser.parse(is);

            for( SeaPointWeather seaToFill : seaPoints )
            {
                for( SeaPointWeather seaParsed : parseResult )
                {
                    // Parsed entries without a name are skipped, while seaToFill.name must be
                    // non-null; the break keeps the first match, so later duplicates in the parsed
                    // list are ignored.
                    if( seaParsed.name != null )
                    {
                        if( (seaToFill.name.toLowerCase()).equals(seaParsed.name.toLowerCase()) )
                        {
                            seaToFill.dayWeather.temperatureCurrent = seaParsed.dayWeather.temperatureCurrent;
                            break;
                        }
                    }
                }
            }
            return true;
        }
        catch( IOException e )
        {
            e.printStackTrace();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        finally
        {
            if( inputStream != null )
            {
                try
                {
                    inputStream.close();
                }
                catch( IOException e )
                {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Stores the caller-supplied timestamp and each point's temperature in one commit. A null list
     * commits nothing yet still returns true.
     */
    public static boolean writeSeaTemperatures(Context context, ArrayList<SeaPointWeather> seaPoints, long dateTimeMillis)
    {
        SharedPreferences sp = null;
        try
        {
            sp = context.getSharedPreferences("GmapDHMZ_prefer", android.content.Context.MODE_PRIVATE);
        }
        catch (Exception e)
        {
        }

        if(sp != null)
        {
            try
            {
                SharedPreferences.Editor editor = sp.edit();
                if( seaPoints != null )
                {
                    editor.putLong("SeaWeatherDateTimeDownloaded",dateTimeMillis);
                    for( int i = 0; i < seaPoints.size(); i++ )
                    {
                        SeaPointWeather sea = seaPoints.get(i);

                        // Keyed by id rather than name, so readSeaTemperature finds values through
                        // sea.id.
                        editor.putFloat("SeaPointTemperature_" + sea.id,sea.dayWeather.temperatureCurrent);
                    }
                }

                editor.commit();
                return true;

            }
            catch (Exception e) // All exceptions when converting streams
            {

            }
        }
        return false;
    }

    /**
     * Returns the saved sea timestamp, or -1 when none is stored or the preferences are
     * unavailable.
     */
    public static long getLastSeaTemperatureDateTime(Context context)
    {
        SharedPreferences sp = null;

        try
        {
            sp = context.getSharedPreferences("GmapDHMZ_prefer", android.content.Context.MODE_PRIVATE);
        }
        catch (Exception e)
        {
        }

        long dateTimeMillis = -1;
        if(sp != null)
        {
            try
            {
                dateTimeMillis = sp.getLong("SeaWeatherDateTimeDownloaded",-1);
            }
            catch (Exception e)
            {

            }
        }

        return dateTimeMillis;
    }

    /**
     * Fills each point's temperature only when a positive sea timestamp exists, then returns true;
     * points without a saved value get POSITIVE_INFINITY.
     */
    public static boolean readSeaTemperature(Context context, ArrayList<SeaPointWeather> seaPoints)
    {
        SharedPreferences sp = null;

        try
        {
            sp = context.getSharedPreferences("GmapDHMZ_prefer", Context.MODE_PRIVATE);
        }
        catch (Exception e)
        {
        }

        try
        {
            if(sp != null)
            {
                long seaWeatherDateTimeDownloaded = sp.getLong("SeaWeatherDateTimeDownloaded",-1);
                if( seaWeatherDateTimeDownloaded > 0 )
                {
                    for(int i = 0; i < seaPoints.size(); i++)
                    {
                        SeaPointWeather sea = seaPoints.get(i);

                        sea.dayWeather.temperatureCurrent = sp.getFloat("SeaPointTemperature_" + sea.id, Float.POSITIVE_INFINITY);
                    }
                    return true;
                }
            }

        }
        catch (Exception e) // All exceptions when converting streams
        {

        }

        return false;
    }

    /**
     * Mirrors writeCity7DaysWeatherData but under '_3DaysDateTimeDownloaded', '_3NumOfDays' and
     * '_3DAY<d>' keys, so one city's 3-day and 7-day forecasts do not overwrite each other. It
     * writes the image pool to disk the same way.
     */
    public static synchronized boolean write3DaysWeatherData(Context appContext, City city)
    {
        SharedPreferences sp = null;
        try
        {
            sp = appContext.getSharedPreferences("GmapDHMZ_prefer", android.content.Context.MODE_PRIVATE);
        }
        catch (Exception e)
        {
        }

        if(sp != null)
        {
            try
            {
                SharedPreferences.Editor editor = sp.edit();
                if( city.daysWeather != null )
                {
                    editor.putLong(city.getId() + "_3DaysDateTimeDownloaded",city.forecastDateTimeDownloaded);

                    editor.putInt(city.getId() + "_3NumOfDays",city.daysWeather.size());

                    for(int j = 0; j < city.daysWeather.size(); j++ )
                    {
                        DayWeather dayWeather = city.daysWeather.get(j);
                        int d = j + 1;

                        editor.putLong(city.getId() + "_3DAY" + d + "_DateTime",dayWeather.dateTime);
                        editor.putString(city.getId() + "_3DAY" + d + "_DateTimeString",dayWeather.dateTimeStr);
                        editor.putString(city.getId() + "_3DAY" + d + "_DayOfWeek",dayWeather.dayOfWeekStr);
                        editor.putFloat(city.getId() + "_3DAY" + d + "_WindSpeed",dayWeather.windSpeed);
                        editor.putFloat(city.getId() + "_3DAY" + d + "_CurrentTemp",dayWeather.temperatureCurrent);
                        editor.putFloat(city.getId() + "_3DAY" + d + "_TempMin",dayWeather.temperatureMin);
                        editor.putFloat(city.getId() + "_3DAY" + d + "_TempMax",dayWeather.temperatureMax);
                        editor.putInt(city.getId() + "_3DAY" + d + "_Humidity",dayWeather.humidity);
                        editor.putFloat(city.getId() + "_3DAY" + d + "_Pressure",dayWeather.presure);
                        editor.putFloat(city.getId() + "_3DAY" + d + "_PressureTend",dayWeather.presureTendention);
                        editor.putString(city.getId() + "_3DAY" + d + "_Description", dayWeather.weatherDescription);
                        editor.putString(city.getId() + "_3DAY" + d + "_WeatherImageName",dayWeather.imgWeatherName);
                        editor.putString(city.getId() + "_3DAY" + d + "_WeatherImageWindName",dayWeather.imgWindName);
                    }
                }

                editor.commit();

                // Write image pool to disk
                File path = Environment.getExternalStorageDirectory();
                String state = Environment.getExternalStorageState();
                if( path.exists() && state.equals(Environment.MEDIA_MOUNTED) )
                {
                    for (int j = 0; j < imagePool.size(); j++) {
                        ImageData imgData = imagePool.get(j);

                        File imgDir = new File(path + File.separator + ApplicationSettings.croWeatherDir + File.separator + "Images");

                        boolean bDirExists = imgDir.exists();

                        try {
                            if (!bDirExists) {
                                bDirExists = imgDir.mkdirs();
                                Log.d("Direcrory created: ", "" + bDirExists);
                            }
                        } catch (Exception io) {
                        }

                        if (bDirExists) {
                            String imgName = imgDir + File.separator + imgData.imgName + ".png";
                            if (!isInsideDirectory(imgDir, imgName))
                                continue;

                            FileOutputStream outImg = null;
                            try {
                                outImg = new FileOutputStream(imgName);
                                imgData.img.compress(Bitmap.CompressFormat.PNG, 90, outImg);

                            } catch (Exception ei) {
                                ei.printStackTrace();
                            } finally {
                                try {
                                    if (outImg != null)
                                        outImg.close();

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                return true;

            }
            catch (Exception e) // All exceptions when converting streams
            {

            }
        }
        return false;
    }

    /**
     * Serves the 3-day forecast from memory when the static list has a city with the same id, or
     * one whose cityCode equals this city's cityCode2 ignoring case; otherwise from the _3DAY
     * keys. Returns true for either source and false when neither has data.
     */
    public static synchronized boolean readCity3DaysWeatherData(Context appContext, City city)
    {
        // First search in downloaded data
        if( completeThreeDaysWeatherForecast != null )
        {
            // The in-memory forecast is used whenever present, regardless of its age; the city
            // takes its download time.
            for(City cityFromFile : completeThreeDaysWeatherForecast)
            {
                if( (city.getId() == cityFromFile.getId()) ||
                        (city.getCityCode2().toLowerCase().equals(cityFromFile.getCityCode().toLowerCase())) )
                {
                    // Copy downloaded
                    city.daysWeather.clear();
                    // addAll copies references, so this city and the static list share the same
                    // DayWeather objects, and a change to one shows in the other.
                    city.daysWeather.addAll(cityFromFile.daysWeather);
                    city.forecastDateTimeDownloaded = threeDaysWeatherDateTimeDownloaded;

                    return true;
                }
            }
        }

        SharedPreferences sp = null;

        try
        {
            sp = appContext.getSharedPreferences("GmapDHMZ_prefer", android.content.Context.MODE_PRIVATE);
        }
        catch (Exception e)
        {
        }

        if(sp != null)
        {
            try
            {
                long threeDaysDateTimeDownloaded = sp.getLong(city.getId() + "_3DaysDateTimeDownloaded",-1);

                // Only a positive saved time counts; reset7DaysWeatherData does not touch these
                // 3-day keys.
                if( threeDaysDateTimeDownloaded > 0 )
                {
                    city.forecastDateTimeDownloaded = threeDaysDateTimeDownloaded;

                    int numOfDays = sp.getInt(city.getId() +"_3NumOfDays",0);

                    city.daysWeather.clear();

                    // Days data
                    for(int i = 0; i < numOfDays; i++ )
                    {
                        DayWeather dayWeather = new DayWeather();

                        int d = i + 1;
                        dayWeather.dateTime = sp.getLong(city.getId() +"_3DAY" + d + "_DateTime",-1);
                        dayWeather.dateTimeStr = sp.getString(city.getId() + "_3DAY" + d + "_DateTimeString","");
                        dayWeather.dayOfWeekStr = sp.getString(city.getId() + "_3DAY" + d + "_DayOfWeek","");
                        dayWeather.windSpeed = sp.getFloat(city.getId() + "_3DAY" + d + "_WindSpeed",-1);
                        dayWeather.temperatureCurrent = sp.getFloat(city.getId() + "_3DAY" + d + "_CurrentTemp",Float.POSITIVE_INFINITY);
                        dayWeather.temperatureMin = sp.getFloat(city.getId() +"_3DAY" + d + "_TempMin",Float.POSITIVE_INFINITY);
                        dayWeather.temperatureMax = sp.getFloat(city.getId() +"_3DAY" + d + "_TempMax",Float.POSITIVE_INFINITY);
                        dayWeather.humidity = sp.getInt(city.getId() +"_3DAY" + d + "_Humidity",-1);
                        dayWeather.presure = sp.getFloat(city.getId() +"_3DAY" + d + "_Pressure",-1);
                        dayWeather.presureTendention = sp.getFloat(city.getId()+"_3DAY" + d + "_PressureTend",0);
                        dayWeather.weatherDescription = sp.getString(city.getId()+"_3DAY" + d + "_Description","");
                        dayWeather.imgWeatherName = sp.getString(city.getId()+"_3DAY" + d + "_WeatherImageName","");
                        dayWeather.imgWindName = sp.getString(city.getId()+"_3DAY" + d + "_WeatherImageWindName","");

                        city.daysWeather.add(dayWeather);

                        // Images
                        if( dayWeather.imgWeatherName.length() > 0 )
                        {
                            for(int k = 0; k < imagePool.size(); k++)
                            {
                                ImageData imgData = imagePool.get(k);

                                if( dayWeather.imgWeatherName.equalsIgnoreCase(imgData.imgName) )
                                {
                                    dayWeather.imgWeather = imgData.img;
                                    break;
                                }
                            }
                        }

                        if( dayWeather.imgWindName.length() > 0 )
                        {
                            for(int k = 0; k < imagePool.size(); k++)
                            {
                                ImageData imgData = imagePool.get(k);

                                if( dayWeather.imgWindName.equalsIgnoreCase(imgData.imgName) )
                                {
                                    dayWeather.imgWind = imgData.img;
                                    break;
                                }
                            }
                        }

                    }
                    return true;
                }
            }
            catch (Exception e) // All exceptions when converting streams
            {

            }
        }
        return false;
    }

    /**
     * Marks the 7-day forecast as absent for every city of a freshly built CroatiaCountry and for
     * the country, writing -1 times, zero day counts and an empty first-day string. The day keys
     * stay, but readers stop at the zero count or the non-positive time; current-weather, 3-day
     * and sea keys are left alone.
     */
    public static synchronized boolean reset7DaysWeatherData(Context appContext)
    {
        SharedPreferences sp = null;
        try
        {
            sp = appContext.getSharedPreferences("GmapDHMZ_prefer", android.content.Context.MODE_PRIVATE);
        }
        catch (Exception e)
        {
        }

        if(sp != null)
        {
            try
            {
                SharedPreferences.Editor editor = sp.edit();

                CroatiaCountry croatiaCountry = new CroatiaCountry();
                // Country data
                for(int i = 0; i < croatiaCountry.country.cities.size() ; i++)
                {
                    City city = croatiaCountry.country.cities.get(i);

                    // Init days to zero
                    editor.putLong(city.getId() + "_7DaysDateTimeDownloaded", -1);
                    editor.putInt(city.getId() + "_NumOfDays",0);
                }
                editor.putLong("DateTimeCountryWeatherDownloaded",-1);
                editor.putString("FirstWeatherDateTime", "");
                editor.commit();
                return true;

            }
            catch (Exception e) // All exceptions when converting streams
            {

            }
        }
        return false;
    }

    /**
     * Returns the country download time saved by writeCountry7DaysWeatherData, or -1 when absent,
     * reset or unreadable.
     */
    public static long readLastSavedState_DateTime(Context appContext)
    {
        SharedPreferences sp = null;
        try
        {
            sp = appContext.getSharedPreferences("GmapDHMZ_prefer", android.content.Context.MODE_PRIVATE);
        }
        catch (Exception e)
        {
        }

        long retDateTime = -1;
        if(sp != null)
        {
            try
            {
                retDateTime = sp.getLong("DateTimeCountryWeatherDownloaded",-1);
            }
            catch (Exception e)
            {

            }
        }

        return retDateTime;
    }

    /**
     * Returns the first city's first-day string saved with the country forecast, or an empty
     * string when absent, reset or unreadable.
     */
    public static String readLastSavedState_FirstDayDateTime(Context appContext)
    {
        SharedPreferences sp = null;
        try
        {
            sp = appContext.getSharedPreferences("GmapDHMZ_prefer", android.content.Context.MODE_PRIVATE);
        }
        catch (Exception e)
        {
        }

        String retDateTime = "";
        if(sp != null)
        {
            try
            {
                retDateTime = sp.getString("FirstWeatherDateTime","");
            }
            catch (Exception e)
            {

            }
        }

        return retDateTime;
    }
}
