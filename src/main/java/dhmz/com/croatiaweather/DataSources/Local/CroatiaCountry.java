/*
 * Builds a fixed in-memory catalogue of Croatian cities and coastal sea points, then answers
 * lookups against it by name, by numeric id and by nearest distance to a device position. The
 * constructor runs init, which fills the public country object. Its cities collection receives 38
 * City entries with ids 1 to 38 in insertion order, and its seaWeatherData collection receives 13
 * SeaPointWeather entries. All three lookup methods read only the cities collection and scan it
 * from the front, so list order decides which entry wins on a duplicate name, a duplicate id or an
 * equal distance. Coordinates are written as degree:minute:second strings and parsed to decimal
 * degrees with Location.convert.
 */
package dhmz.com.croatiaweather.DataSources.Local;

import android.location.Location;

import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DataModel.Country;
import dhmz.com.croatiaweather.DataModel.LocationPointData;
import dhmz.com.croatiaweather.DataModel.SeaPointWeather;
import dhmz.com.croatiaweather.R;
import dhmz.com.croatiaweather.Utility;

/**
 * Owns one Country instance and populates it once per construction. Callers read the filled data
 * through the public country field or through the lookup methods at the end.
 */
public class CroatiaCountry
{
   /**
    * Created with the instance, before the constructor body runs, so init can add to it straight
    * away. The field is public and mutable, so anything holding this object can change the cities
    * the lookups see.
    */
   public Country country = new Country();
   
   /**
    * Returns a fully populated object, so the lookup methods can be called straight after
    * construction.
    */
   public CroatiaCountry()
   {
     // init has to run here because every lookup scans country.cities; without this call they
     // would find none of the cities defined below. An IllegalArgumentException from a malformed
     // coordinate string inside init propagates out of the constructor.
     init();
   }
   
   /**
    * Appends entries without clearing either collection first. Each extra call on the same
    * instance therefore adds all 38 cities and 13 sea points again, and the lookups keep returning
    * the first copy. Every city entry follows the same order: a new City, its identifiers,
    * descriptive fields, zoom levels, links, optional webcams, a location and an image resource.
    * Only then is it added, so each entry is complete before it enters the collection.
    */
   public void init()
   {
       //Country info
         country.setCountryName("Croatia");
         // These country-level strings are set once, and none of the lookups in this class reads
         // them.
         country.setInfo("Croatia");
         country.setCountryCode("Hrvatska");
       
         //city objects into country
         City c = null;
      
         //VARAZDIN
         c = new City();
         // The variable c is pointed at a new City before each entry, so every stored city is a
         // separate object. Ids run from 1 to 38 in insertion order. getCityByID compares against
         // this value and never uses the list position.
         c.setId(1);
         // Two separate identifiers: a numeric-looking code string and an underscore-joined key.
         // Neither is used by the lookups in this class, which match only on name and id.
         c.setCityCode("14246");
         c.setCityCode2("Varazdin");
         // Several cities share a region string, for example Istarska for Pula, Porec and Pazin,
         // so this value cannot identify a city on its own.
         c.setRegionCode("Varazdinska");
         // This display name is the key that getCityByName compares. equalsIgnoreCase ignores only
         // letter case, so a query spelled without the accented letter, as in the cityCode2 value
         // above, does not match this entry.
         c.name = "Varaždin";
         c.population = 50000;
         c.postalCode = 42000;
         c.callNumber = "(+385) 042";
         c.info = "Old baroque city";
         // Entries with ids 1 to 11 use 7 for the image level and 8 for the temperature level.
         // From id 12 onward both levels are equal and take the value 9, 10 or 11.
         c.zoomLevel_ShowWeatherImg = 7;
         c.zoomLevel_ShowWeatherTemp = 8;
         //wikipedia
         c.wikipediaLink = "http://en.m.wikipedia.org/wiki/Varazdin";
         //sites
         c.citySiteLink = "http://www.varazdin.hr";
         // The link fields are plain strings; nothing in this class opens or checks them.
         c.touristSiteLink = "http://www.tourism-varazdin.hr";
         //webcam
         c.webCam1_ImageURL_Default = "http://images.webcams.travel/webcam/1192024953.jpg";
         // The active webcam URL starts out equal to the default one. Because the two are separate
         // fields, the active value can later be changed without losing the default.
         c.webCam1_ImageURL_Active = c.webCam1_ImageURL_Default;
         c.webCam1_Info = "Korzo";
         
         // Location.convert turns a degrees:minutes:seconds string into decimal degrees. For
         // example, 46:18:29 gives 46 + 18/60 + 29/3600 ≈ 46.30806, and 16:20:33 gives 16 + 20/60
         // + 33/3600 = 16.3425. Minutes and seconds must be below 60, otherwise the call throws
         // IllegalArgumentException and aborts init and the constructor. The height value is
         // stored but not used by findClosestCity, which passes 0 for both altitudes.
         LocationPointData loc = new LocationPointData(); loc.latitude = Location.convert("46:18:29"); loc.longitude = Location.convert("16:20:33"); loc.height = 170;
         // Every city has to have a location before it is added. findClosestCity reads
         // getLocation().latitude and longitude for each city, and a missing location would throw
         // inside its try block and end the scan early.
         c.setLocation(loc);
         //set image resource
         c.imgResourceID = R.drawable.varazdin;
         //store to country object
         country.cities.add(c);
         
         //ZAGREB
         c = new City();
         // Same steps as the first entry. No wikipediaLink is assigned here, so that field keeps
         // whatever a new City holds.
         c.setId(2);
         c.setCityCode("14240");
         c.setCityCode2("Zagreb_Maksimir");
         c.setRegionCode("Zagrebacka");
         c.name = "Zagreb";
         c.population = 780000;
         c.postalCode = 10000;
         c.callNumber = "(+385) 01";
         c.info = "Capital city";
         c.zoomLevel_ShowWeatherImg = 7;
         c.zoomLevel_ShowWeatherTemp = 8;
         //sites
         c.citySiteLink = "http://www.zagreb.hr";
         c.touristSiteLink = "http://www.zagreb-touristinfo.hr";
         //webcam personal link
         c.webCam1_ImageURL_Default = "http://vrijeme.hr/zggric.jpg";
         c.webCam1_ImageURL_Active = c.webCam1_ImageURL_Default;
         c.webCam1_Info = "Zagreb Grič";
         
         // The two-field degrees:minutes form is also accepted: 45:48 converts to 45 + 48/60 =
         // 45.8, and 15:58:52 converts to 15 + 58/60 + 52/3600 ≈ 15.98111.
         LocationPointData loc1 = new LocationPointData(); loc1.latitude = Location.convert("45:48"); loc1.longitude = Location.convert("15:58:52"); loc1.height = 125;
         c.setLocation(loc1);
         //set image resource
         c.imgResourceID = R.drawable.zagreb;
         //store to country object
         country.cities.add(c);
         
         
         //OSIJEK
         c = new City();
         c.setId(3);
         c.setCityCode("14279");
         c.setCityCode2("Osijek");
         c.setRegionCode("Osjecko-baranjska");
         c.name = "Osijek";
         c.population = 114000;
         c.postalCode = 31000;
         c.callNumber = "(+385) 031";
         c.info = "Main city in Slavonia region";
         c.zoomLevel_ShowWeatherImg = 7;
         c.zoomLevel_ShowWeatherTemp = 8;
         //sites
         c.citySiteLink = "http://www.osijek.hr";
         c.touristSiteLink = "http://www.tzosijek.hr";
         //webcam personal link
         c.webCam1_ImageURL_Default = "http://203.0.113.10/~owner/webcam.jpg";
         c.webCam1_ImageURL_Active = c.webCam1_ImageURL_Default;
         c.webCam1_Info = "Ante Star\u010devi\u0107 square";
         
         // 45:33:5 converts to 45 + 33/60 + 5/3600 ≈ 45.55139, and 18:42 converts to 18.7. A
         // single-digit seconds field parses the same as a zero-padded one.
         LocationPointData locOS = new LocationPointData(); locOS.latitude = Location.convert("45:33:5"); locOS.longitude = Location.convert("18:42"); locOS.height = 90;
         //set image resource
         c.imgResourceID = R.drawable.osijek;
         // This entry sets its image resource before its location. The order of the two makes no
         // difference, because the city is only added after both are set.
         c.setLocation(locOS);
         //store to country object
         country.cities.add(c);
         
         
         //RIJEKA
         c = new City();
         c.setId(4);
         c.setCityCode("14317");
         c.setCityCode2("Rijeka");
         c.setRegionCode("Primorsko-goranska");
         c.name = "Rijeka";
         c.population = 128000;
         c.postalCode = 51000;
         c.callNumber = "(+385) 051";
         c.info = "Main city of nort croatian coast region";
         c.zoomLevel_ShowWeatherImg = 7;
         c.zoomLevel_ShowWeatherTemp = 8;
         //sites
         c.citySiteLink = "http://www.rijeka.hr";
         c.touristSiteLink = "http://www.tz-rijeka.hr";
         //webcam personal link
         c.webCam1_ImageURL_Default = "http://rimis.rijeka.hr/webcam/Mobotix/trznica-vga.jpg";
         c.webCam1_ImageURL_Active = c.webCam1_ImageURL_Default;
         c.webCam1_Info = "HNK";
         // First entry to fill the second webcam slot. Cities with one camera leave the webCam2
         // fields unassigned, and some, such as Virovitica, Bjelovar, Sisak and Imotski, assign
         // neither slot.
         c.webCam2_ImageURL_Default = "http://rimis.rijeka.hr/webcam/Mobotix/transadria-vga.jpg";
         c.webCam2_ImageURL_Active = c.webCam2_ImageURL_Default;
         c.webCam2_Info = "Harbour";
         
         // 45:20 gives 45.33333 and 14:26 gives 14.43333; whole minutes with no seconds field are
         // enough.
         LocationPointData locRI = new LocationPointData(); locRI.latitude = Location.convert("45:20"); locRI.longitude = Location.convert("14:26"); locRI.height = 20;
         //set image resource
         c.imgResourceID = R.drawable.rijeka;
         c.setLocation(locRI);
         //store to country object
         country.cities.add(c);
         
         
         //ZADAR
         c = new City();
         c.setId(5);
         c.setCityCode("14428");
         c.setCityCode2("Zadar");
         c.setRegionCode("Zadarska");
         c.name = "Zadar";
         c.population = 70000;
         c.postalCode = 23000;
         c.callNumber = "(+385) 023";
         c.info = "";
         c.zoomLevel_ShowWeatherImg = 7;
         c.zoomLevel_ShowWeatherTemp = 8;
         //sites
         c.citySiteLink = "http://www.zadar.hr";
         c.touristSiteLink = "http://www.tzzadar.hr";
         //webcam personal link
         c.webCam1_ImageURL_Default = "http://www.zadar-airport.hr/airportcam/cam2.jpg";
         c.webCam1_ImageURL_Active = c.webCam1_ImageURL_Default;
         c.webCam1_Info = "Airport";
         c.webCam2_ImageURL_Default = "http://www.m2.co.at/webcam/perm/hr_zadar/image1.jpg";
         c.webCam2_ImageURL_Active = c.webCam2_ImageURL_Default;
         c.webCam2_Info = "Supernova";
         
         // A zero-padded minute such as 06 parses as 6, so 44:06:51 gives 44 + 6/60 + 51/3600 ≈
         // 44.11417.
         LocationPointData locZD = new LocationPointData(); locZD.latitude = Location.convert("44:06:51"); locZD.longitude = Location.convert("15:13:40"); locZD.height = 20;
         //set image resource
         c.imgResourceID = R.drawable.zadar;
         c.setLocation(locZD);
         //store to country object
         country.cities.add(c);
         
         
         
         //SPLIT
         c = new City();
         c.setId(6);
         c.setCityCode("14445");
         c.setCityCode2("Split");
         c.setRegionCode("Splitsko-dalmatinska");
         c.name = "Split";
         c.population = 200000;
         c.postalCode = 21000;
         c.callNumber = "(+385) 021";
         c.info = "Main city of Dalmatia region";
         c.zoomLevel_ShowWeatherImg = 7;
         c.zoomLevel_ShowWeatherTemp = 8;
         //wikipedia
         c.wikipediaLink = "http://en.m.wikipedia.org/wiki/Split,_Croatia";
         //sites
         c.citySiteLink = "http://www.split.hr";
         c.touristSiteLink = "http://www.visitsplit.com";
         //webcam personal link
         c.webCam1_ImageURL_Default = "http://jadran.izor.hr/webcam/IZORwebcam.jpg";
         c.webCam1_ImageURL_Active = c.webCam1_ImageURL_Default;
         c.webCam1_Info = "IZOR";
         c.webCam2_ImageURL_Default = "http://vrijeme.hr/split.jpg";
         c.webCam2_ImageURL_Active = c.webCam2_ImageURL_Default;
         c.webCam2_Info = "DHMZ";
         
         // 43:30:39 gives 43 + 30/60 + 39/3600 ≈ 43.51083, and 16:26:41 gives about 16.44472.
         LocationPointData locSP = new LocationPointData(); locSP.latitude = Location.convert("43:30:39"); locSP.longitude = Location.convert("16:26:41"); locSP.height = 20;
         //set image resource
         c.imgResourceID = R.drawable.split;
         c.setLocation(locSP);
         //store to country object
         country.cities.add(c);
         
         
         //DUBROVNIK
         c = new City();
         c.setId(7);
         c.setCityCode("14472");
         c.setCityCode2("Dubrovnik");
         c.setRegionCode("Dubrovacko-neretvanska");
         c.name = "Dubrovnik";
         c.population = 44000;
         c.postalCode = 20000;
         c.callNumber = "(+385) 020";
         c.info = "Old fortress city";
         c.zoomLevel_ShowWeatherImg = 7;
         c.zoomLevel_ShowWeatherTemp = 8;
         //sites
         c.citySiteLink = "http://www.dubrovnik.hr";
         c.touristSiteLink = "http://www.tzdubrovnik.hr";
         //webcam personal link
         c.webCam1_ImageURL_Default = "http://clubpages.org/dbkcam/current.jpg";
         c.webCam1_ImageURL_Active = c.webCam1_ImageURL_Default;
         c.webCam1_Info = "";
         c.webCam2_ImageURL_Default = "http://www.airport-dubrovnik.hr/webcam/staritoranj.jpg";
         c.webCam2_ImageURL_Active = c.webCam2_ImageURL_Default;
         c.webCam2_Info = "Airport";
         
         // 18:6:36 gives 18 + 6/60 + 36/3600 = 18.11 exactly.
         LocationPointData locDU = new LocationPointData(); locDU.latitude = Location.convert("42:38:27"); locDU.longitude = Location.convert("18:6:36"); locDU.height = 20;
         //set image resource
         c.imgResourceID = R.drawable.dubrovnik;
         c.setLocation(locDU);
         //store to country object
         country.cities.add(c);
         
         
         //PULA
         c = new City();
         c.setId(8);
         c.setCityCode("14307");
         c.setCityCode2("Pula");
         c.setRegionCode("Istarska");
         c.name = "Pula";
         c.population = 60000;
         c.postalCode = 52100;
         c.callNumber = "(+385) 052";
         c.info = "Istra";
         c.zoomLevel_ShowWeatherImg = 7;
         c.zoomLevel_ShowWeatherTemp = 8;
         //sites
         c.citySiteLink = "http://www.pula.hr";
         c.touristSiteLink = "http://www.pulainfo.hr/en";
         //webcam personal link
         c.webCam1_ImageURL_Default = "http://www.medulin.hr/webcam/buffer-640.jpg";
         c.webCam1_ImageURL_Active = c.webCam1_ImageURL_Default;
         c.webCam1_Info = "Pula - Medulin";
         c.webCam2_ImageURL_Default = "http://www.istramet.com/peroj/peroj_webcam.jpg.jpg";
         c.webCam2_ImageURL_Active = c.webCam2_ImageURL_Default;
         c.webCam2_Info = "Pula - Peroj";
         
         // 13:51:1 gives 13 + 51/60 + 1/3600 ≈ 13.85028.
         LocationPointData locPU = new LocationPointData(); locPU.latitude = Location.convert("44:52:25"); locPU.longitude = Location.convert("13:51:1"); locPU.height = 20;
         //set image resource
         c.imgResourceID = R.drawable.pula;
         c.setLocation(locPU);
         //store to country object
         country.cities.add(c);
         
         
         //POZEGA
         c = new City();
         c.setId(9);
         c.setCityCode("14999");
         c.setCityCode2("Pozega");
         c.setRegionCode("Pozesko-slavonska");
         // The Unicode escape in this literal puts the accented letter itself into the stored
         // string. A name lookup must therefore supply that letter, not the plain letter used in
         // the cityCode2 key above.
         c.name = "Po\u017eega";
         c.population = 28000;
         c.postalCode = 34000;
         c.callNumber = "(+385) 034";
         c.info = "Slavonia";
         c.zoomLevel_ShowWeatherImg = 7;
         c.zoomLevel_ShowWeatherTemp = 8;
         //wikipedia
         c.wikipediaLink = "http://en.m.wikipedia.org/wiki/Pozega,_Croatia";
         //sites
         c.citySiteLink = "http://www.pozega.hr";
         c.touristSiteLink = "http://www.pozega-tz.hr";
         //webcam personal link
         c.webCam1_ImageURL_Default = "http://www.vallisaurea.hr/staro/webcam/webcam5.jpg";
         c.webCam1_ImageURL_Active = c.webCam1_ImageURL_Default;
         c.webCam1_Info = "Babin Vir";
         c.webCam2_ImageURL_Default = "http://www.gospinobrdo.net/webcam/webcam1.jpg";
         c.webCam2_ImageURL_Active = c.webCam2_ImageURL_Default;
         c.webCam2_Info = "Gospino brdo";
         
         // 45:20:2 gives about 45.33389, and 17:40:32 gives about 17.67556.
         LocationPointData locPO = new LocationPointData(); locPO.latitude = Location.convert("45:20:2"); locPO.longitude = Location.convert("17:40:32"); locPO.height = 150;
         //set image resource
         c.imgResourceID = R.drawable.pozega;
         c.setLocation(locPO);
         //store to country object
         country.cities.add(c);
         
         
         //VIROVITICA
         c = new City();
         c.setId(10);
         c.setCityCode("14888");
         c.setCityCode2("Virovitica");
         c.setRegionCode("Viroviticko-podravska");
         c.name = "Virovitica";
         c.population = 23000;
         c.postalCode = 33000;
         c.callNumber = "(+385) 033";
         c.info = "";
         c.zoomLevel_ShowWeatherImg = 7;
         c.zoomLevel_ShowWeatherTemp = 8;
         //sites
         c.citySiteLink = "http://www.virovitica.hr";
         c.touristSiteLink = "http://www.tzvpz.hr";
         
         // No webcam fields are assigned for this entry, so it goes straight from the site links
         // to its location. 45:49:57 converts to 45 + 49/60 + 57/3600 = 45.8325.
         LocationPointData locVI = new LocationPointData(); locVI.latitude = Location.convert("45:49:57"); locVI.longitude = Location.convert("17:23:15"); locVI.height = 121;
         //set image resource
         c.imgResourceID = R.drawable.virovitica;
         c.setLocation(locVI);
         //store to country object
         country.cities.add(c);
      
         
         //KARLOVAC
         c = new City();
         c.setId(11);
         c.setCityCode("14232");
         c.setCityCode2("Karlovac");
         c.setRegionCode("Karlovacka");
         c.name = "Karlovac";
         c.population = 60000;
         c.postalCode = 47000;
         c.callNumber = "(+385) 047";
         c.info = "";
         c.zoomLevel_ShowWeatherImg = 7;
         c.zoomLevel_ShowWeatherTemp = 8;
         //sites
         c.citySiteLink = "http://www.karlovac.hr";
         c.touristSiteLink = "http://www.tzkz.hr";
         //webcam personal link
         c.webCam1_ImageURL_Default = "http://www.m2.co.at/webcam/perm/hr_karlovac/image2.jpg";
         c.webCam1_ImageURL_Active = c.webCam1_ImageURL_Default;
         c.webCam1_Info = "Supernova";
         c.webCam2_ImageURL_Default = "http://www.arz.hr/Security/getcam.php?cam=35";
         c.webCam2_ImageURL_Active = c.webCam2_ImageURL_Default;
         c.webCam2_Info = "Motorway Rijeka - Zagreb";
         
         // 45:29:22 gives about 45.48944, and 15:33:1 gives about 15.55028.
         LocationPointData locKA = new LocationPointData(); locKA.latitude = Location.convert("45:29:22"); locKA.longitude = Location.convert("15:33:1"); locKA.height = 110;
         //set image resource
         c.imgResourceID = R.drawable.karlovac;
         c.setLocation(locKA);
         //store to country object
         country.cities.add(c);
      
      
         //SLAVONSKI BROD
         c = new City();
         // The cityCode2 key joins the two words with an underscore, while the display name keeps
         // a space. getCityByName therefore needs the spaced form, in any letter case.
         c.setId(12);
         c.setCityCode("14370");
         c.setCityCode2("Slavonski_Brod");
         c.setRegionCode("Brodsko-posavska");
         c.name = "Slavonski Brod";
         c.population = 63000;
         c.postalCode = 35000;
         c.callNumber = "(+385) 035";
         c.info = "";
         c.zoomLevel_ShowWeatherImg = 9;
         c.zoomLevel_ShowWeatherTemp = 9;
         //sites
         c.citySiteLink = "http://www.slavonski-brod.hr";
         c.touristSiteLink = "http://www.tzgsb.hr";
         //webcam personal link
         c.webCam1_ImageURL_Default = "http://www.slavonski-brod.hr/images/linkovi/Korzo/kamera/korzo.jpg";
         c.webCam1_ImageURL_Active = c.webCam1_ImageURL_Default;
         c.webCam1_Info = "Center - Korzo";
         c.webCam2_ImageURL_Default = "http://www.m2.co.at/webcam/perm/brod/image1.jpg";
         c.webCam2_ImageURL_Active = c.webCam2_ImageURL_Default;
         c.webCam2_Info = "Supernova";
         
         // A zero minutes field is valid: 18:0:36 gives 18 + 0 + 36/3600 = 18.01.
         LocationPointData locSB = new LocationPointData(); locSB.latitude = Location.convert("45:10:16"); locSB.longitude = Location.convert("18:0:36"); locSB.height = 90;
         //set image resource
         c.imgResourceID = R.drawable.slavonski_brod;
         c.setLocation(locSB);
         //store to country object
         country.cities.add(c);
         
         
         //KOPRIVNICA
         c = new City();
         c.setId(13);
         c.setCityCode("14004");
         c.setCityCode2("Koprivnica");
         c.setRegionCode("Koprivnicko-krizevacka");
         c.name = "Koprivnica";
         c.population = 31000;
         c.postalCode = 48000;
         c.callNumber = "(+385) 048";
         c.info = "Podravka";
         c.zoomLevel_ShowWeatherImg = 9;
         c.zoomLevel_ShowWeatherTemp = 9;
         //sites
         c.citySiteLink = "http://www.koprivnica.hr";
         c.touristSiteLink = "http://www.tz-koprivnicko-krizevacka.hr";
         //webcam personal link
         c.webCam1_ImageURL_Default = "http://203.0.113.20:8080/cgi-bin/viewer/video.jpg?resolution=640x480&quality=6";
         c.webCam1_ImageURL_Active = c.webCam1_ImageURL_Default;
         c.webCam1_Info = "Zrinski trg";
         
         // 46:9:41 gives 46 + 9/60 + 41/3600 ≈ 46.16139, and 16:49:34 gives about 16.82611.
         LocationPointData locKO = new LocationPointData(); locKO.latitude = Location.convert("46:9:41"); locKO.longitude = Location.convert("16:49:34"); locKO.height = 140;
         //set image resource
         c.imgResourceID = R.drawable.koprivnica;
         c.setLocation(locKO);
         //store to country object
         country.cities.add(c);
         
         
         //BJELOVAR
         c = new City();
         // Same region string and call number as Daruvar (id 22). Those fields are descriptive
         // only, and the lookups tell the two apart by id or name.
         c.setId(14);
         c.setCityCode("14253");
         c.setCityCode2("Bjelovar");
         c.setRegionCode("Bjelovarsko-bilogorska");
         c.name = "Bjelovar";
         c.population = 42000;
         c.postalCode = 43000;
         c.callNumber = "(+385) 043";
         c.info = "";
         c.zoomLevel_ShowWeatherImg = 9;
         c.zoomLevel_ShowWeatherTemp = 9;
         //sites
         c.citySiteLink = "http://www.bjelovar.hr";
         c.touristSiteLink = "http://www.tzbbz.hr";
         
         LocationPointData locBJ = new LocationPointData(); locBJ.latitude = Location.convert("45:54:19"); locBJ.longitude = Location.convert("16:50:52"); locBJ.height = 135;
         //set image resource
         c.imgResourceID = R.drawable.bjelovar1;
         c.setLocation(locBJ);
         //store to country object
         country.cities.add(c);
  
         
         //CAKOVEC
         c = new City();
         c.setId(15);
         c.setCityCode("14003");
         c.setCityCode2("Cakovec");
         c.setRegionCode("Medjimurska");
         c.name = "Čakovec";
         c.population = 30000;
         c.postalCode = 40000;
         c.callNumber = "(+385) 040";
         c.info = "";
         // One of only two city entries using level 11 for both zoom fields; the other is Nin (id
         // 34).
         c.zoomLevel_ShowWeatherImg = 11;
         c.zoomLevel_ShowWeatherTemp = 11;
         //wikipedia
         c.wikipediaLink = "http://en.m.wikipedia.org/wiki/Cakovec";
         //sites
         c.citySiteLink = "http://www.cakovec.hr";
         c.touristSiteLink = "http://www.tourism-cakovec.hr";
         
         LocationPointData locCA = new LocationPointData(); locCA.latitude = Location.convert("46:23:25"); locCA.longitude = Location.convert("16:26:17"); locCA.height = 165;
         //set image resource
         c.imgResourceID = R.drawable.cakovec;
         c.setLocation(locCA);
         //store to country object
         country.cities.add(c);
  
         
         //KRAPINA
         c = new City();
         c.setId(16);
         c.setCityCode("14234");
         c.setCityCode2("Krapina");
         c.setRegionCode("Krapinsko-zagorska");
         c.name = "Krapina";
         c.population = 13000;
         c.postalCode = 49000;
         c.callNumber = "(+385) 049";
         c.info = "Centar Krapinsko zagorske \u017eupanije";
         c.zoomLevel_ShowWeatherImg = 9;
         c.zoomLevel_ShowWeatherTemp = 9;
         //sites
         c.citySiteLink = "http://www.krapina.hr";
         c.touristSiteLink = "http://www.tzkzz.hr";
         //webcam personal link
         c.webCam1_ImageURL_Default = "http://www.drsc.si/kamere/kamslike/GruStM2/Slike/gsm2_0001.jpg";
         c.webCam1_ImageURL_Active = c.webCam1_ImageURL_Default;
         c.webCam1_Info = "Gru\u0161kovje - Macelj";
         
         // 46:9:44 gives 46 + 9/60 + 44/3600 ≈ 46.16222, and 15:51:58 gives about 15.86611.
         LocationPointData locKR = new LocationPointData(); locKR.latitude = Location.convert("46:9:44"); locKR.longitude = Location.convert("15:51:58"); locKR.height = 210;
         //set image resource
         c.imgResourceID = R.drawable.krapina;
         c.setLocation(locKR);
         //store to country object
         country.cities.add(c);
  
         
         //SISAK
         c = new City();
         // Only the two site links are set for this entry: no webcam and no wikipediaLink.
         c.setId(17);
         c.setCityCode("14244");
         c.setCityCode2("Sisak");
         c.setRegionCode("Sisacko-moslavacka");
         c.name = "Sisak";
         c.population = 52000;
         c.postalCode = 44000;
         c.callNumber = "(+385) 044";
         c.info = "";
         c.zoomLevel_ShowWeatherImg = 9;
         c.zoomLevel_ShowWeatherTemp = 9;
         //sites
         c.citySiteLink = "http://www.sisak.hr";
         c.touristSiteLink = "http://www.sisakturist.com";
         
         LocationPointData locSI = new LocationPointData(); locSI.latitude = Location.convert("45:29:13"); locSI.longitude = Location.convert("16:22:36"); locSI.height = 100;
         //set image resource
         c.imgResourceID = R.drawable.sisak;
         c.setLocation(locSI);
         //store to country object
         country.cities.add(c);
  
         
         //SIBENIK
         c = new City();
         // A sea point also carries this name (id 10 there). The two live in different
         // collections, and getCityByName can only return this city entry.
         c.setId(18);
         c.setCityCode("14438");
         c.setCityCode2("Sibenik");
         c.setRegionCode("Sibensko-kninska");
         c.name = "\u0160ibenik";
         c.population = 52000;
         c.postalCode = 22000;
         c.callNumber = "(+385) 022";
         c.info = "";
         c.zoomLevel_ShowWeatherImg = 9;
         c.zoomLevel_ShowWeatherTemp = 9;
         //wikipedia
         c.wikipediaLink = "http://en.m.wikipedia.org/wiki/%C5%A0ibenik";
         //sites
         c.citySiteLink = "http://www.sibenik.hr";
         c.touristSiteLink = "http://www.sibenik-tourism.hr";
         //webcam personal link
         c.webCam1_ImageURL_Default = "http://www.ham.hr/capture/kamenar.jpg";
         c.webCam1_ImageURL_Active = c.webCam1_ImageURL_Default;
         c.webCam1_Info = "Kamenar";
         c.webCam2_ImageURL_Default = "http://www.ham.hr/capture/martinska.jpg";
         c.webCam2_ImageURL_Active = c.webCam2_ImageURL_Default;
         c.webCam2_Info = "Martinska";
         
         LocationPointData locSH = new LocationPointData(); locSH.latitude = Location.convert("43:43:47"); locSH.longitude = Location.convert("15:54:17"); locSH.height = 40;
         //set image resource
         c.imgResourceID = R.drawable.sibenik;
         c.setLocation(locSH);
         //store to country object
         country.cities.add(c);
  
         
         //GOSPIC
         c = new City();
         c.setId(19);
         c.setCityCode("14330");
         c.setCityCode2("Gospic");
         c.setRegionCode("Licko-senjska");
         c.name = "Gospi\u0107";
         c.population = 13000;
         c.postalCode = 53000;
         c.callNumber = "(+385) 053";
         c.info = "Li\u010dko - senjska \u017eupanija";
         c.zoomLevel_ShowWeatherImg = 9;
         c.zoomLevel_ShowWeatherTemp = 9;
         //wikipedia
         c.wikipediaLink = "http://en.m.wikipedia.org/wiki/Gospic";
         //sites
         c.citySiteLink = "http://www.gospic.hr";
         c.touristSiteLink = "http://www.tz-gospic.hr";
         
         // The height 560 is stored but, like every height here, is not passed to the distance
         // calculation in findClosestCity.
         LocationPointData locGO = new LocationPointData(); locGO.latitude = Location.convert("44:32:49"); locGO.longitude = Location.convert("15:22:34"); locGO.height = 560;
         //set image resource
         c.imgResourceID = R.drawable.gospic;
         c.setLocation(locGO);
         //store to country object
         country.cities.add(c);
  
         
         //OGULIN
         c = new City();
         // Shares its region code and call number with Karlovac (id 11); these fields do not
         // affect any lookup.
         c.setId(20);
         c.setCityCode("14328");
         c.setCityCode2("Ogulin");
         c.setRegionCode("Karlovacka");
         c.name = "Ogulin";
         c.population = 15000;
         c.postalCode = 47300;
         c.callNumber = "(+385) 047";
         c.info = "";
         c.zoomLevel_ShowWeatherImg = 9;
         c.zoomLevel_ShowWeatherTemp = 9;
         //sites
         c.citySiteLink = "http://www.ogulin.hr";
         c.touristSiteLink = "http://www.tz-grada-ogulina.hr";
         //webcam personal link
         c.webCam1_ImageURL_Default = "http://radioklub-ogulin.hr/kamera/kula.jpg";
         c.webCam1_ImageURL_Active = c.webCam1_ImageURL_Default;
         c.webCam1_Info = "Frankopanska kula";
         c.webCam2_ImageURL_Default = "http://radioklub-ogulin.hr/kamera/klek.jpg";
         c.webCam2_ImageURL_Active = c.webCam2_ImageURL_Default;
         c.webCam2_Info = "Klek";
         
         LocationPointData locO = new LocationPointData(); locO.latitude = Location.convert("45:15:50"); locO.longitude = Location.convert("15:13:22"); locO.height = 320;
         //set image resource
         c.imgResourceID = R.drawable.ogulin;
         c.setLocation(locO);
         //store to country object
         country.cities.add(c);
         
         
         //VUKOVAR
         c = new City();
         c.setId(21);
         c.setCityCode("14777");
         c.setCityCode2("Vukovar");
         c.setRegionCode("Vukovarsko-srijemska");
         c.name = "Vukovar";
         c.population = 30000;
         c.postalCode = 32000;
         c.callNumber = "(+385) 032";
         c.info = "";
         c.zoomLevel_ShowWeatherImg = 9;
         c.zoomLevel_ShowWeatherTemp = 9;
         //sites
         c.citySiteLink = "http://www.vukovar.hr";
         c.touristSiteLink = "http://www.tzvsz.hr";
         //webcam personal link
         c.webCam1_ImageURL_Default = "http://203.0.113.30:9102/cam_1.jpg";
         c.webCam1_ImageURL_Active = c.webCam1_ImageURL_Default;
         c.webCam1_Info = "Vukovar 1";
         
         // 45:20:56 gives about 45.34889, and 18:59:45 gives 18 + 59/60 + 45/3600 ≈ 18.99583.
         LocationPointData locV = new LocationPointData(); locV.latitude = Location.convert("45:20:56"); locV.longitude = Location.convert("18:59:45"); locV.height = 100;
         //set image resource
         c.imgResourceID = R.drawable.vukovar;
         c.setLocation(locV);
         //store to country object
         country.cities.add(c);
         
         
         //DARUVAR
         c = new City();
         c.setId(22);
         c.setCityCode("14258");
         c.setCityCode2("Daruvar");
         c.setRegionCode("Bjelovarsko-bilogorska");
         c.name = "Daruvar";
         c.population = 13000;
         c.postalCode = 43500;
         c.callNumber = "(+385) 043";
         c.info = "";
         c.zoomLevel_ShowWeatherImg = 9;
         c.zoomLevel_ShowWeatherTemp = 9;
         //sites
         c.citySiteLink = "http://www.daruvar.hr";
         c.touristSiteLink = "http://www.tz-daruvar.hr";
         
         LocationPointData locDA = new LocationPointData(); locDA.latitude = Location.convert("45:35:32"); locDA.longitude = Location.convert("17:13:30"); locDA.height = 160;
         //set image resource
         c.imgResourceID = R.drawable.daruvar;
         c.setLocation(locDA);
         //store to country object
         country.cities.add(c);
        
         
         //KRIZEVCI
         c = new City();
         c.setId(23);
         c.setCityCode("14248");
         c.setCityCode2("Krizevci");
         c.setRegionCode("Koprivnicko-krizevacka");
         c.name = "Križevci";
         c.population = 22000;
         c.postalCode = 48260;
         c.callNumber = "(+385) 048";
         c.info = "";
         // Both zoom levels are 10 here, the same as for several of the smaller places added
         // later.
         c.zoomLevel_ShowWeatherImg = 10;
         c.zoomLevel_ShowWeatherTemp = 10;
         //wikipedia
         c.wikipediaLink = "http://en.m.wikipedia.org/wiki/Krizevci,_Croatia";
         //sites
         c.citySiteLink = "http://www.krizevci.hr";
         c.touristSiteLink = "http://www.tz-koprivnicko-krizevacka.hr";
         //webcam personal link
         c.webCam1_ImageURL_Default = "http://www.feniks.hr/koka/snapshot.jpg";
         c.webCam1_ImageURL_Active = c.webCam1_ImageURL_Default;
         c.webCam1_Info = "Kalnik";
         
         LocationPointData locKRI = new LocationPointData(); locKRI.latitude = Location.convert("46:1:29"); locKRI.longitude = Location.convert("16:32:55"); locKRI.height = 130;
         //set image resource
         c.imgResourceID = R.drawable.krizevci;
         c.setLocation(locKRI);
         //store to country object
         country.cities.add(c);
         
         
         //KNIN
         c = new City();
         c.setId(24);
         c.setCityCode("14442");
         c.setCityCode2("Knin");
         c.setRegionCode("Sibensko-kninska");
         c.name = "Knin";
         c.population = 15000;
         c.postalCode = 22300;
         c.callNumber = "(+385) 022";
         c.info = "";
         c.zoomLevel_ShowWeatherImg = 9;
         c.zoomLevel_ShowWeatherTemp = 9;
         //sites
         c.citySiteLink = "http://www.sibenik.hr";
         c.touristSiteLink = "http://www.tz-knin.hr";
         
         // 44:2:44 gives 44 + 2/60 + 44/3600 ≈ 44.04556, and 16:12:6 gives 16.20167.
         LocationPointData locKN = new LocationPointData(); locKN.latitude = Location.convert("44:2:44"); locKN.longitude = Location.convert("16:12:6"); locKN.height = 230;
         //set image resource
         c.imgResourceID = R.drawable.knin;
         c.setLocation(locKN);
         //store to country object
         country.cities.add(c);
        
         
         //POREC
         c = new City();
         c.setId(25);
         c.setCityCode("14301");
         c.setCityCode2("Porec");
         c.setRegionCode("Istarska");
         c.name = "Pore\u010d";
         c.population = 17000;
         c.postalCode = 52440;
         c.callNumber = "(+385) 052";
         c.info = "";
         c.zoomLevel_ShowWeatherImg = 9;
         c.zoomLevel_ShowWeatherTemp = 9;
         //wikipedia
         c.wikipediaLink = "http://en.m.wikipedia.org/wiki/Porec";
         //sites
         c.citySiteLink = "http://www.porec.hr";
         c.touristSiteLink = "http://www.to-porec.com";
         //webcam personal link
         c.webCam1_ImageURL_Default = "http://www.istraweb.net/webcam/posta/bazilika.jpg";
         c.webCam1_ImageURL_Active = c.webCam1_ImageURL_Default;
         c.webCam1_Info = "Bazilika";
         c.webCam2_ImageURL_Default = "http://www.istraweb.net/webcam/posta/dvorana.jpg";
         c.webCam2_ImageURL_Active = c.webCam2_ImageURL_Default;
         c.webCam2_Info = "Dvorana";
         
         // Every location has its own local variable, and the name locPO is already declared for
         // the Pozega entry in this method. Java forbids a second local variable with the same
         // name in one method scope, hence the numeric suffix here and on later names such as
         // locP1 and locDU2.
         LocationPointData locPO1 = new LocationPointData(); locPO1.latitude = Location.convert("45:13:36"); locPO1.longitude = Location.convert("13:35:53"); locPO1.height = 10;
         //set image resource
         c.imgResourceID = R.drawable.porec;
         c.setLocation(locPO1);
         //store to country object
         country.cities.add(c);
        
         
         //PAZIN
         c = new City();
         c.setId(26);
         c.setCityCode("14308");
         c.setCityCode2("Pazin");
         c.setRegionCode("Istarska");
         c.name = "Pazin";
         c.population = 9000;
         c.postalCode = 52000;
         c.callNumber = "(+385) 052";
         c.info = "";
         c.zoomLevel_ShowWeatherImg = 10;
         c.zoomLevel_ShowWeatherTemp = 10;
         //sites
         c.citySiteLink = "http://www.pazin.hr";
         c.touristSiteLink = "http://www.tzpazin.hr";
         //webcam personal link 
         c.webCam1_ImageURL_Default = "http://www.pazin.hr/pazinkamera/pazin-vga.jpg";
         c.webCam1_ImageURL_Active = c.webCam1_ImageURL_Default;
         c.webCam1_Info = "";
    
         LocationPointData locPAZ = new LocationPointData(); locPAZ.latitude = Location.convert("45:14:15"); locPAZ.longitude = Location.convert("13:56:14"); locPAZ.height = 275;
         //set image resource
         c.imgResourceID = R.drawable.pazin;
         c.setLocation(locPAZ);
         //store to country object
         country.cities.add(c);
                
         
         //KRK
         c = new City();
         // A sea point is also named Krk (id 4). getCityByName searches only the cities
         // collection, so it returns this entry.
         c.setId(27);
         c.setCityCode("14006");
         c.setCityCode2("Krk");
         c.setRegionCode("Primorsko-goranska");
         c.name = "Krk";
         c.population = 5000;
         c.postalCode = 51500;
         c.callNumber = "(+385) 051";
         c.info = "";
         c.zoomLevel_ShowWeatherImg = 10;
         c.zoomLevel_ShowWeatherTemp = 10;
         //sites
         c.citySiteLink = "http://www.krk.hr";
         c.touristSiteLink = "http://tz-krk.hr";
         //webcam personal link 
         c.webCam1_ImageURL_Default = "http://webcam.marina-punat.hr/cam3/axis-cgi/jpg/image.cgi?resolution=640x480";
         c.webCam1_ImageURL_Active = c.webCam1_ImageURL_Default;
         c.webCam1_Info = "Marina Punat";
         c.webCam2_ImageURL_Default = "http://www2.hak.hr/hak_webcam/camtest.asp?k=67";
         c.webCam2_ImageURL_Active = c.webCam2_ImageURL_Default;
         c.webCam2_Info = "Valbiska";
    
         // 45:1:40 gives 45 + 1/60 + 40/3600 ≈ 45.02778, and 14:34:14 gives about 14.57056.
         LocationPointData locKRK = new LocationPointData(); locKRK.latitude = Location.convert("45:1:40"); locKRK.longitude = Location.convert("14:34:14"); locKRK.height = 20;
         //set image resource
         c.imgResourceID = R.drawable.krk;
         c.setLocation(locKRK);
         //store to country object
         country.cities.add(c);
         
         
         //BELI MANASTIR
         c = new City();
         c.setId(28);
         c.setCityCode("14001");
         c.setCityCode2("Beli_Manastir");
         c.setRegionCode("Osjecko-baranjska");
         c.name = "Beli Manastir";
         c.population = 11000;
         c.postalCode = 31300;
         c.callNumber = "(+385) 031";
         c.info = "";
         c.zoomLevel_ShowWeatherImg = 10;
         c.zoomLevel_ShowWeatherTemp = 10;
         //sites
         c.citySiteLink = "http://www.beli-manastir.hr";
         c.touristSiteLink = "http://www.tzbaranje.hr";
         
         // 45:46:12 gives 45 + 46/60 + 12/3600 = 45.77, and 18:36:18 gives 18.605.
         LocationPointData locBM = new LocationPointData(); locBM.latitude = Location.convert("45:46:12"); locBM.longitude = Location.convert("18:36:18"); locBM.height = 95;
         //set image resource
         c.imgResourceID = R.drawable.beli_manastir;
         c.setLocation(locBM);
         //store to country object
         country.cities.add(c);
         
         
         //DELNICE
         c = new City();
         c.setId(29);
         c.setCityCode("14998");
         c.setCityCode2("Delnice");
         c.setRegionCode("Primorsko-goranska");
         c.name = "Delnice";
         c.population = 6000;
         c.postalCode = 51300;
         c.callNumber = "(+385) 051";
         c.info = "";
         c.zoomLevel_ShowWeatherImg = 10;
         c.zoomLevel_ShowWeatherTemp = 10;
         //sites
         c.citySiteLink = "http://www.delnice.hr";
         c.touristSiteLink = "http://www.tz-delnice.hr";
         //webcam personal link 
         c.webCam1_ImageURL_Default = "http://www.arz.hr/Security/getcam.php?cam=8";
         c.webCam1_ImageURL_Active = c.webCam1_ImageURL_Default;
         c.webCam1_Info = "\u010cvor Delnice";
         
         // 45:23:57 gives about 45.39917, and 14:48:6 gives about 14.80167.
         LocationPointData locD = new LocationPointData(); locD.latitude = Location.convert("45:23:57"); locD.longitude = Location.convert("14:48:6"); locD.height = 700;
         //set image resource
         c.imgResourceID = R.drawable.delnice;
         c.setLocation(locD);
         //store to country object
         country.cities.add(c);
         
         
         //GRACAC
         c = new City();
         // This entry assigns a citySiteLink but no touristSiteLink.
         c.setId(30);
         c.setCityCode("14437");
         c.setCityCode2("Gracac");
         c.setRegionCode("Zadarska");
         c.name = "Gračac";
         c.population = 4000;
         c.postalCode = 23440;
         c.callNumber = "(+385) 023";
         c.info = "";
         c.zoomLevel_ShowWeatherImg = 10;
         c.zoomLevel_ShowWeatherTemp = 10;
         //wikipedia
         c.wikipediaLink = "http://en.m.wikipedia.org/wiki/Gracac";
         //sites
         c.citySiteLink = "http://www.gracac.info";
         
         LocationPointData locGR = new LocationPointData(); locGR.latitude = Location.convert("44:17:56"); locGR.longitude = Location.convert("15:50:43"); locGR.height = 550;
         //set image resource
         c.imgResourceID = R.drawable.gracac;
         c.setLocation(locGR);
         //store to country object
         country.cities.add(c);
         
        
         //GRADISTE
         c = new City();
         c.setId(31);
         c.setCityCode("14382");
         c.setCityCode2("Gradiste");
         c.setRegionCode("Vukovarsko-srijemska");
         c.name = "Gradište";
         c.population = 3000;
         c.postalCode = 32273;
         c.callNumber = "(+385) 032";
         c.info = "";
         c.zoomLevel_ShowWeatherImg = 10;
         c.zoomLevel_ShowWeatherTemp = 10;
         //wikipedia
         c.wikipediaLink = "http://en.m.wikipedia.org/wiki/Gradi%C5%A1te,_Croatia";
         //sites
         c.citySiteLink = "http://www.gradiste.com";
         c.touristSiteLink = "http://www.tz-zupanja.hr";
         //webcam personal link
         c.webCam1_ImageURL_Default = "http://grwireless.hr/Slika/slika1.jpg";
         c.webCam1_ImageURL_Active = c.webCam1_ImageURL_Default;
         c.webCam1_Info = "";
         
         // 45:8:50 gives 45 + 8/60 + 50/3600 ≈ 45.14722, and 18:42:28 gives about 18.70778.
         LocationPointData locGRA = new LocationPointData(); locGRA.latitude = Location.convert("45:8:50"); locGRA.longitude = Location.convert("18:42:28"); locGRA.height = 85;
         //set image resource
         c.imgResourceID = R.drawable.gradiste;
         c.setLocation(locGRA);
         //store to country object
         country.cities.add(c);
         
         
         //IMOTSKI
         c = new City();
         c.setId(32);
         c.setCityCode("14457");
         c.setCityCode2("Imotski");
         c.setRegionCode("Splitsko-dalmatinska");
         c.name = "Imotski";
         c.population = 10000;
         c.postalCode = 21260;
         c.callNumber = "(+385) 021";
         c.info = "";
         c.zoomLevel_ShowWeatherImg = 10;
         c.zoomLevel_ShowWeatherTemp = 10;
         //sites
         c.citySiteLink = "http://www.imotski.hr";
         c.touristSiteLink = "http://www.tz-imotski.hr";
         
         LocationPointData locIM = new LocationPointData(); locIM.latitude = Location.convert("43:26:53"); locIM.longitude = Location.convert("17:13:1"); locIM.height = 420;
         //set image resource
         c.imgResourceID = R.drawable.imotski;
         c.setLocation(locIM);
         //store to country object
         country.cities.add(c);
         
         //MAKARSKA
         c = new City();
         c.setId(33);
         c.setCityCode("14454");
         c.setCityCode2("Makarska");
         c.setRegionCode("Splitsko-dalmatinska");
         c.name = "Makarska";
         c.population = 14000;
         c.postalCode = 21300;
         c.callNumber = "(+385) 021";
         c.info = "";
         c.zoomLevel_ShowWeatherImg = 9;
         c.zoomLevel_ShowWeatherTemp = 9;
         //sites
         c.citySiteLink = "http://www.makarska.hr";
         c.touristSiteLink = "http://www.makarska-info.hr";
         
         // 17:1:3 gives 17 + 1/60 + 3/3600 = 17.0175. The height of 5 is stored but ignored by the
         // distance search.
         LocationPointData locMA = new LocationPointData(); locMA.latitude = Location.convert("43:17:47"); locMA.longitude = Location.convert("17:1:3"); locMA.height = 5;
         //set image resource
         c.imgResourceID = R.drawable.makarska;
         c.setLocation(locMA);
         //store to country object
         country.cities.add(c);
         
         
         //NIN
         c = new City();
         c.setId(34);
         c.setCityCode("14007");
         c.setCityCode2("Nin");
         c.setRegionCode("Zadarska");
         c.name = "Nin";
         c.population = 4500;
         c.postalCode = 23232;
         c.callNumber = "(+385) 023";
         c.info = "";
         c.zoomLevel_ShowWeatherImg = 11;
         c.zoomLevel_ShowWeatherTemp = 11;
         //wikipedia
         c.wikipediaLink = "http://en.m.wikipedia.org/wiki/Nin,_Croatia";
         //sites
         c.citySiteLink = "http://www.grad-nin.hr";
         c.touristSiteLink = "http://www.nin.hr";
         
         // 44:14:37 gives 44 + 14/60 + 37/3600 ≈ 44.24361.
         LocationPointData locN = new LocationPointData(); locN.latitude = Location.convert("44:14:37"); locN.longitude = Location.convert("15:11:3"); locN.height = 1;
         //set image resource
         c.imgResourceID = R.drawable.nin;
         c.setLocation(locN);
         //store to country object
         country.cities.add(c);
  
         
         //PAG
         c = new City();
         c.setId(35);
         c.setCityCode("14008");
         c.setCityCode2("Pag");
         c.setRegionCode("Zadarska");
         c.name = "Pag";
         c.population = 4300;
         c.postalCode = 23250;
         c.callNumber = "(+385) 023";
         c.info = "";
         c.zoomLevel_ShowWeatherImg = 10;
         c.zoomLevel_ShowWeatherTemp = 10;
         //wikipedia
         c.wikipediaLink = "http://en.m.wikipedia.org/wiki/Pag_(town)";
         //sites
         c.citySiteLink = "http://www.pag.hr";
         c.touristSiteLink = "http://www.tzgpag.hr";
         //webcam personal link 
         c.webCam1_ImageURL_Default = "http://www.adrialink.com/webcam_novalja/Novalja_WebCam_01.jpg";
         c.webCam1_ImageURL_Active = c.webCam1_ImageURL_Default;
         c.webCam1_Info = "Pag - Novalja";
         
         // The name locP is declared here, so the next entry uses locP1 and the Pula sea point
         // uses locP5.
         LocationPointData locP = new LocationPointData(); locP.latitude = Location.convert("44:26:41"); locP.longitude = Location.convert("15:3:23"); locP.height = 10;
         //set image resource
         c.imgResourceID = R.drawable.pag;
         c.setLocation(locP);
         //store to country object
         country.cities.add(c);
  
         
         //PLITVICKA JEZERA
         c = new City();
         c.setId(36);
         c.setCityCode("14009");
         c.setCityCode2("NP_Plitvicka_jezera");
         c.setRegionCode("Licko-senjska");
         c.name = "Plitvička jezera";
         // Population and postal code are both 0 for this entry, unlike every other city entry
         // here.
         c.population = 0;
         c.postalCode = 0;
         c.callNumber = "(+385) 053";
         c.info = "";
         c.zoomLevel_ShowWeatherImg = 10;
         c.zoomLevel_ShowWeatherTemp = 10;
         //wikipedia
         c.wikipediaLink = "http://en.m.wikipedia.org/wiki/Plitvice_Lakes";
         //sites
         c.citySiteLink = "http://np-plitvicka-jezera.hr";
         c.touristSiteLink = "http://www.tzplitvice.hr";
         
         LocationPointData locP1 = new LocationPointData(); locP1.latitude = Location.convert("44:52:56"); locP1.longitude = Location.convert("15:37:11"); locP1.height = 585;
         //set image resource
         c.imgResourceID = R.drawable.plitvicka_jezera;
         c.setLocation(locP1);
         //store to country object
         country.cities.add(c);
  
         
         //PLOCE
         c = new City();
         c.setId(37);
         c.setCityCode("14462");
         c.setCityCode2("Ploce");
         c.setRegionCode("Dubrovacko-neretvanska");
         c.name = "Ploče";
         c.population = 10000;
         c.postalCode = 20340;
         c.callNumber = "(+385) 020";
         c.info = "";
         c.zoomLevel_ShowWeatherImg = 9;
         c.zoomLevel_ShowWeatherTemp = 9;
         //wikipedia
         c.wikipediaLink = "http://en.m.wikipedia.org/wiki/Ploce";
         //sites
         c.citySiteLink = "http://www.ploce.com.hr";
         c.touristSiteLink = "http://tzploce.hr";
         
         // 43:3:25 gives 43 + 3/60 + 25/3600 ≈ 43.05694.
         LocationPointData locPLO = new LocationPointData(); locPLO.latitude = Location.convert("43:3:25"); locPLO.longitude = Location.convert("17:25:49"); locPLO.height = 25;
         //set image resource
         c.imgResourceID = R.drawable.ploce;
         c.setLocation(locPLO);
         //store to country object
         country.cities.add(c);
  
         
         //SINJ
         c = new City();
         // Last city entry, with id 38. getCityByID returns the first match, so a later entry that
         // reused an id would never be returned by it.
         c.setId(38);
         c.setCityCode("14010");
         c.setCityCode2("Sinj");
         c.setRegionCode("Splitsko-dalmatinska");
         c.name = "Sinj";
         c.population = 25000;
         c.postalCode = 21230;
         c.callNumber = "(+385) 021";
         c.info = "";
         c.zoomLevel_ShowWeatherImg = 10;
         c.zoomLevel_ShowWeatherTemp = 10;
         //sites
         c.citySiteLink = "http://www.sinj.hr";
         c.touristSiteLink = "http://www.tzsinj.hr";
         //webcam personal link 
         c.webCam1_ImageURL_Default =    "http://203.0.113.40/axis-cgi/jpg/image.cgi?resolution=640x480";
         c.webCam1_ImageURL_Active = c.webCam1_ImageURL_Default;
         c.webCam1_Info = "";
         
         LocationPointData locS = new LocationPointData(); locS.latitude = Location.convert("43:42:8"); locS.longitude = Location.convert("16:38:13"); locS.height = 330;
         //set image resource
         c.imgResourceID = R.drawable.sinj;
         c.setLocation(locS);
         //store to country object
         country.cities.add(c);
  
         
         //ADD SEA LOCATIONS
         SeaPointWeather sp = null; 
        
         // Sea points go into seaWeatherData, not cities, so none of the lookups in this class see
         // them. sp is pointed at a new SeaPointWeather before each point, giving every point its
         // own object, and every point is given height 0.
         sp = new SeaPointWeather();
         sp.id = 1;
         sp.name = "Bo\u017eava";
         // 44:5:37 gives 44 + 5/60 + 37/3600 ≈ 44.09361. This point sets no
         // zoomLevel_ShowTemperature, and neither do the Hvar point and the point with id 3.
         LocationPointData locBZ = new LocationPointData(); locBZ.latitude = Location.convert("44:5:37"); locBZ.longitude = Location.convert("14:51:24"); locBZ.height = 0;
         sp.location = locBZ;
         country.seaWeatherData.add(sp);
         
         sp = new SeaPointWeather();
         // Ids do not follow insertion order: this point is added second but has id 20, while the
         // others run from 1 to 12. Code must not derive a sea point's id from its position in the
         // collection.
         sp.id = 20;
         sp.name = "Dubrovnik";
         // Sea point zoom levels set in this method range from 8, for Mljet and Pula, to 11, for
         // Malinska.
         sp.zoomLevel_ShowTemperature = 9;
         LocationPointData locDU2 = new LocationPointData(); locDU2.latitude = Location.convert("42:33:14"); locDU2.longitude = Location.convert("18:3:54"); locDU2.height = 0;
         sp.location = locDU2;
         country.seaWeatherData.add(sp);
         
         sp = new SeaPointWeather();
         sp.id = 2;
         sp.name = "Hvar";
         LocationPointData locHV = new LocationPointData(); locHV.latitude = Location.convert("43:8:33"); locHV.longitude = Location.convert("16:26:47"); locHV.height = 0;
         sp.location = locHV;
         country.seaWeatherData.add(sp);
         
         sp = new SeaPointWeather();
         sp.id = 3;
         sp.name = "Komi\u017ea";
         LocationPointData locKOM = new LocationPointData(); locKOM.latitude = Location.convert("43:3:26"); locKOM.longitude = Location.convert("15:56:38"); locKOM.height = 0;
         sp.location = locKOM;
         country.seaWeatherData.add(sp);
         
         sp = new SeaPointWeather();
         sp.id = 4;
         sp.name = "Krk";
         sp.zoomLevel_ShowTemperature = 9;
         // locKR is already declared for the Krapina city entry, hence the different name.
         LocationPointData locKR0 = new LocationPointData(); locKR0.latitude = Location.convert("44:57:29"); locKR0.longitude = Location.convert("14:34:58"); locKR0.height = 0;
         sp.location = locKR0;
         country.seaWeatherData.add(sp);
         
         sp = new SeaPointWeather();
         sp.id = 5;
         sp.name = "Malinska";
         sp.zoomLevel_ShowTemperature = 11;
         LocationPointData locM = new LocationPointData(); locM.latitude = Location.convert("45:11:31"); locM.longitude = Location.convert("14:27:6"); locM.height = 0;
         sp.location = locM;
         country.seaWeatherData.add(sp);
         
         sp = new SeaPointWeather();
         sp.id = 6;
         sp.name = "Mljet";
         sp.zoomLevel_ShowTemperature = 8;
         LocationPointData locM1 = new LocationPointData(); locM1.latitude = Location.convert("42:40:37"); locM1.longitude = Location.convert("17:39:10"); locM1.height = 0;
         sp.location = locM1;
         country.seaWeatherData.add(sp);
         
         sp = new SeaPointWeather();
         sp.id = 7;
         sp.name = "Opatija";
         sp.zoomLevel_ShowTemperature = 9;
         LocationPointData locO1 = new LocationPointData(); locO1.latitude = Location.convert("45:15:24"); locO1.longitude = Location.convert("14:21:57"); locO1.height = 0;
         sp.location = locO1;
         country.seaWeatherData.add(sp);
         
         sp = new SeaPointWeather();
         sp.id = 8;
         sp.name = "Pula";
         sp.zoomLevel_ShowTemperature = 8;
         LocationPointData locP5 = new LocationPointData(); locP5.latitude = Location.convert("44:48:22"); locP5.longitude = Location.convert("13:43:33"); locP5.height = 0;
         sp.location = locP5;
         country.seaWeatherData.add(sp);
         
         sp = new SeaPointWeather();
         sp.id = 9;
         sp.name = "Rab";
         sp.zoomLevel_ShowTemperature = 10;
         LocationPointData locRA = new LocationPointData(); locRA.latitude = Location.convert("44:43:33"); locRA.longitude = Location.convert("14:43:40"); locRA.height = 0;
         sp.location = locRA;
         country.seaWeatherData.add(sp);
         
         sp = new SeaPointWeather();
         sp.id = 10;
         sp.name = "\u0160ibenik";
         sp.zoomLevel_ShowTemperature = 9;
         LocationPointData locSH5 = new LocationPointData(); locSH5.latitude = Location.convert("43:37:58"); locSH5.longitude = Location.convert("15:51:32"); locSH5.height = 0;
         sp.location = locSH5;
         country.seaWeatherData.add(sp);
         
         sp = new SeaPointWeather();
         sp.id = 11;
         sp.name = "Split";
         sp.zoomLevel_ShowTemperature = 9;
         LocationPointData locSP5 = new LocationPointData(); locSP5.latitude = Location.convert("43:27:1"); locSP5.longitude = Location.convert("16:24:54"); locSP5.height = 0;
         sp.location = locSP5;
         country.seaWeatherData.add(sp);
         
         sp = new SeaPointWeather();
         // Last of the 13 sea points. Zadar, Split, Pula, Dubrovnik and Sibenik appear both here
         // and among the cities, each with its own coordinates.
         sp.id = 12;
         sp.name = "Zadar";
         sp.zoomLevel_ShowTemperature = 10;
         LocationPointData locZ = new LocationPointData(); locZ.latitude = Location.convert("44:11:54"); locZ.longitude = Location.convert("15:5:20"); locZ.height = 0;
         sp.location = locZ;
         country.seaWeatherData.add(sp);
         
   
   } //end init
     
   
   
    
    /**
     * Scans the cities in insertion order and returns the first entry whose name equals cityName
     * ignoring case, or null when none matches. A null cityName returns null, because
     * equalsIgnoreCase returns false for a null argument. For example, zagreb matches the Zagreb
     * entry (id 2), but a spelling without an accented letter does not match a name that has one.
     */
    public City getCityByName(String cityName)
    {
        // Stays null unless a match is found.
        City oc = null;
        for(int i=0; i<country.cities.size(); i++)
        {
            // equalsIgnoreCase is called on the stored name, so every city reached by the scan
            // needs a non-null name; each entry added by init sets one.
            if (   country.cities.get(i).name.equalsIgnoreCase(cityName))
            {
                oc = country.cities.get(i);
                // The break makes the first match win if two entries share a name, for example
                // after init has run twice.
                break;
            }
        }
        return oc;
    }
    
    /**
     * Compares each city's id field with the argument and returns the first equal entry, or null
     * when none is equal. init passes 1 to 38 to setId, so if setId stores into id, getCityByID(6)
     * returns the Split entry, and 0 or 39 returns null.
     */
    public City getCityByID(int ID)
    {
        City oc = null;
        for(int i=0; i<country.cities.size(); i++)
        {
            // Plain int equality on the public id field; ids in the sea point collection are never
            // checked.
            if (country.cities.get(i).id == ID)
            {
                oc = country.cities.get(i);
                break;
            }
        }
        return oc;
    }
    
   /**
    * Finds the nearest city by a straight scan. For each city it asks
    * Utility.GetDistanceBetweenPoints for the distance from coord and keeps the smallest seen so
    * far. It returns that city after writing the winning distance into its distanceToUser field.
    * Returns null for a null coord or an empty city collection. The returned City is the stored
    * entry, so the distance it carries is visible to every other caller of this instance.
    */
   public City findClosestCity(Location coord)
   {
        // Guards the getLatitude and getLongitude calls below; with a null coord the method
        // returns before the scan.
        if (coord==null) return null;
        
        City retVal = null;
        
        try
        {
            // minDist starts at Double.MAX_VALUE, so the first city's finite distance counts as
            // smaller and becomes the first candidate.
            City ctemp = null; double distanceBetween = 0; double minDist = Double.MAX_VALUE;
        
            for(int i=0; i<country.cities.size(); i++)
            {
                // The city is fetched through country.getCity(i) while the loop bound uses
                // country.cities.size(), so both have to cover the same entries by index.
                ctemp = country.getCity(i);
                // Both altitude arguments are 0, so stored heights such as 560 or 700 do not
                // change the result; only the latitudes and longitudes of the two points count.
                distanceBetween = Utility.GetDistanceBetweenPoints(coord.getLatitude(), coord.getLongitude(), 0, ctemp.getLocation().latitude, ctemp.getLocation().longitude, 0);
                // Strict less-than keeps the earlier city on a tie. With distances 5.2, 3.1 and
                // 3.1, minDist becomes 5.2, then 3.1 at the second city, and the third city does
                // not replace it.
                if(distanceBetween < minDist)
                {
                    retVal = ctemp;
                    minDist = distanceBetween;
                }
            } //end for
            
            // Reached only when the loop finishes without an exception. If the scan throws after
            // finding a candidate, that candidate is still returned, but its distanceToUser keeps
            // whatever it held before.
            if (retVal!=null)
                retVal.distanceToUser = minDist;
            
        }
        catch (Exception ex)
        {
            // a failure while searching returns the closest city found so far
        }
        
        // Returns null for a null coord, an empty collection, or a failure before the first
        // candidate; otherwise it returns the nearest city found.
        return retVal;
         
    }
   
}
