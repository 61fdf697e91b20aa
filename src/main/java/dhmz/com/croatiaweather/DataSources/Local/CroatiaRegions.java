/*
 * Builds a fixed, in-memory table of twenty regions and the places inside each, which the rest of
 * the app reads through getRegions. All the work happens in the constructor, which runs one
 * straight block per region. Each block creates a CountryRegion, appends it to the list, then
 * creates City objects one by one and adds them to that region's cities, marking the first as its
 * headquarter. Coordinates are written as degree:minute:second strings and turned into decimal
 * degrees by Android's Location.convert. Only the headquarters and a few early places get a
 * location at all. Every value is a literal in the source, and each new instance rebuilds every
 * object from scratch.
 */
package dhmz.com.croatiaweather.DataSources.Local;

import android.location.Location;

import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DataModel.CountryRegion;
import dhmz.com.croatiaweather.DataModel.LocationPointData;

import java.util.ArrayList;

/**
 * Holds the region table built once in the constructor. There is no method to add, remove or look
 * up entries. A search by id, region code, city code or coordinates therefore has to walk the list
 * returned by getRegions and then each region's cities.
 */
public class CroatiaRegions {

    /**
     * Regions are stored in the order the constructor adds them, which is ascending region ID from
     * 1 to 20, so index i holds the region whose ID is i + 1. The field is initialised at its
     * declaration, so it is already non-null when the constructor body starts appending to it.
     */
    private ArrayList<CountryRegion> regions = new ArrayList<>();

    /**
     * Fills regions with twenty consecutive blocks, with no loops and no input. Each block keeps
     * the same order: configure the CountryRegion, append it to regions, then append cities. The
     * first city carries a numeric city code and a location, and is also passed to setHeadquarter.
     * A coordinate string that Location.convert cannot parse, for example a minutes or seconds
     * field outside its range, makes it throw IllegalArgumentException, and that aborts the
     * constructor.
     */
    public CroatiaRegions() {
        //Varazdinska regija
        CountryRegion region = new CountryRegion();
        // Region IDs run from 1 to 20 in the order the blocks appear. For regions 1 to 19 the
        // headquarter city's id equals the region ID, so Varaždin is city 1 in region 1.
        region.setRegionID(1);
        // The region code is the region name spelled without diacritics: Varazdinska here against
        // Varaždinska in setRegionName. Every city of this region repeats the same code string
        // through setRegionCode. A change here has to be repeated in each of those city blocks to
        // keep them matching.
        region.setRegionCode("Varazdinska");
        region.setRegionName("Varaždinska");
        // Population and surface are stored exactly as written, with no conversion. Nothing in
        // this class derives another value from them. Here they are 184000 and 1261.
        region.setPopulation(184000);
        region.setSurface(1261);
        // The region is appended before any of its cities exist. The list keeps a reference to
        // this object, so the getCities additions and the setHeadquarter call that follow act on
        // the same object that regions holds.
        regions.add(region);

        // The headquarter entry comes first in every region block. It is the only kind of entry,
        // apart from the five Zagreb places below, that also receives a numeric city code through
        // setCityCode.
        City city = new City();
        city.setId(1);
        // The numeric city code is set only on headquarter entries and on the five Zagreb entries
        // with ids 201 to 205. Every other city never calls setCityCode and keeps whatever City
        // starts with.
        city.setCityCode("14246");
        // cityCode2 is a text identifier that uses underscores in place of spaces and, in most
        // entries, no diacritics. The display name in city.name keeps the diacritics.
        city.setCityCode2("Varazdin");
        city.setRegionCode("Varazdinska");
        // The name is assigned directly as a field, while the other properties go through setters.
        // Both end up on the same City object before it is added to the region.
        city.name = "Varaždin";
        // A new LocationPointData is created for this city alone. The later city blocks create
        // their own before filling it.
        LocationPointData location = new LocationPointData();
        // Location.convert parses degrees:minutes:seconds into decimal degrees. Here 46:18:29
        // gives 46 + 18/60 + 29/3600 = 46 + 0.3 + 0.0080556 = 46.3080556. The string has no sign,
        // so the result is positive.
        location.latitude = (Location.convert("46:18:29"));
        // Same conversion for longitude: 16:20:33 gives 16 + 0.3333333 + 0.0091667 = 16.3425. No
        // coordinate string in the table carries a minus sign, so every converted latitude and
        // longitude is positive.
        location.longitude = (Location.convert("16:20:33"));
        // Height is a whole-number literal stored without conversion, 170 for this headquarter.
        // The other places of this region get 0.
        location.height = (170);
        // The location is attached after all three of its fields are filled. Later blocks reassign
        // the local variable to a new object before this call, so no two cities end up sharing one
        // LocationPointData.
        city.setLocation(location);
        // Adding the headquarter before any other city puts it at index 0 of this region's city
        // list. Every region block below keeps this order.
        region.getCities().add(city);
        // Marks the city just added as the region's headquarter. It is the entry with both codes
        // and a non-zero height.
        region.setHeadquarter(city);

        // Reassigning city to a fresh object leaves Varaždin in the list untouched. Setting fields
        // without this line would overwrite the Varaždin entry instead of creating Varaždinske
        // Toplice.
        city = new City();
        // Non-headquarter ids follow regionID * 100 + position. For region 1 that gives 101, 102
        // and so on up to 107.
        city.setId(101);
        city.setCityCode2("Varazdinske_Toplice");
        city.setRegionCode("Varazdinska");
        city.name = "Varaždinske Toplice";
        // A fresh LocationPointData again. Without this line, the next three assignments would
        // change the coordinates already attached to Varaždin.
        location = new LocationPointData();
        // 46:12:35 gives 46 + 12/60 + 35/3600 = 46 + 0.2 + 0.0097222 = 46.2097222.
        location.latitude = (Location.convert("46:12:35"));
        location.longitude = (Location.convert("16:25:19"));
        // The non-headquarter places of this region get a height of 0, while the headquarter got
        // 170. The stored value itself does not tell a true zero apart from one that was simply
        // not filled in.
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(102);
        city.setCityCode2("Ivanec");
        city.setRegionCode("Varazdinska");
        city.name = "Ivanec";
        location = new LocationPointData();
        // 46:13:32 gives 46 + 0.2166667 + 0.0088889 = 46.2255556.
        location.latitude = (Location.convert("46:13:32"));
        // Single-digit fields are accepted. 16:7:7 converts to 16 + 7/60 + 7/3600 = 16 + 0.1166667
        // + 0.0019444 = 16.1186111.
        location.longitude = (Location.convert("16:7:7"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(103);
        city.setCityCode2("Novi_Marof");
        city.setRegionCode("Varazdinska");
        city.name = "Novi Marof";
        location = new LocationPointData();
        // 46:9:50 gives 46 + 0.15 + 0.0138889 = 46.1638889. The minutes and seconds fields must
        // stay below 60, or Location.convert throws and the constructor stops.
        location.latitude = (Location.convert("46:9:50"));
        location.longitude = (Location.convert("16:15:7"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(104);
        city.setCityCode2("Ludbreg");
        city.setRegionCode("Varazdinska");
        city.name = "Ludbreg";
        location = new LocationPointData();
        location.latitude = (Location.convert("46:15:11"));
        // 16:36:52 gives 16 + 0.6 + 0.0144444 = 16.6144444, the largest longitude among region 1's
        // entries.
        location.longitude = (Location.convert("16:36:52"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(105);
        city.setCityCode2("Breznicki_Hum");
        city.setRegionCode("Varazdinska");
        city.name = "Breznički Hum";
        location = new LocationPointData();
        location.latitude = (Location.convert("46:7:8"));
        location.longitude = (Location.convert("16:16:25"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(106);
        city.setCityCode2("Bednja");
        city.setRegionCode("Varazdinska");
        city.name = "Bednja";
        location = new LocationPointData();
        location.latitude = (Location.convert("46:13:48"));
        // 15:58:57 gives 15 + 58/60 + 57/3600 = 15 + 0.9666667 + 0.0158333 = 15.9825.
        location.longitude = (Location.convert("15:58:57"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(107);
        city.setCityCode2("Trakoscan");
        city.setRegionCode("Varazdinska");
        city.name = "Trakošćan";
        location = new LocationPointData();
        location.latitude = (Location.convert("46:15:30"));
        // 15:56:50 gives 15 + 0.9333333 + 0.0138889 = 15.9472222, the smallest longitude in region
        // 1.
        location.longitude = (Location.convert("15:56:50"));
        location.height = (0);
        city.setLocation(location);
        // This add brings region 1 to eight cities: the headquarter plus ids 101 to 107. Each of
        // them has a location.
        region.getCities().add(city);

        //<editor-fold defaultstate="collapsed" desc="Ostale regije">
        //Zagrebačka regija
        region = new CountryRegion();
        // Second region block, built the same way. Its ID 2 sits at list index 1.
        region.setRegionID(2);
        region.setRegionCode("Zagrebacka");
        region.setRegionName("Zagrebačka");
        // 1100000 is the largest population in the table. Region 19 holds the smallest, 53000.
        region.setPopulation(1100000);
        region.setSurface(3719);
        regions.add(region);

        city = new City();
        city.setId(2);
        // Six Zagrebacka entries share city code 14240: the headquarter with id 2 and ids 201 to
        // 205. A search by city code alone therefore matches several cities, while id and
        // cityCode2 differ for each.
        city.setCityCode("14240");
        city.setCityCode2("Zagreb_Maksimir");
        city.setRegionCode("Zagrebacka");
        city.name = "Zagreb Maksimir";
        location = new LocationPointData();
        // 45:49:9 gives 45 + 0.8166667 + 0.0025 = 45.8191667.
        location.latitude = (Location.convert("45:49:9"));
        // A zero minutes field is valid input. 16:0:49 gives 16 + 0 + 49/3600 = 16.0136111.
        location.longitude = (Location.convert("16:0:49"));
        location.height = (125);
        city.setLocation(location);
        region.getCities().add(city);
        region.setHeadquarter(city);

        city = new City();
        city.setId(201);
        // Shares code 14240 with the headquarter. Only id 201 and the Novi_Zagreb code2 set this
        // entry apart.
        city.setCityCode("14240");
        city.setCityCode2("Novi_Zagreb");
        city.setRegionCode("Zagrebacka");
        city.name = "Novi Zagreb";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:46:22"));
        location.longitude = (Location.convert("15:58:51"));
        // The five city-code entries after the headquarter carry non-zero heights: 125, 200, 100,
        // 100 and 100. The later Zagrebacka places all get 0.
        location.height = (125);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(202);
        city.setCityCode("14240");
        // cityCode2 reads Zagreb while the display name is Zagreb Grič. The two fields are set
        // independently and nothing here makes them agree.
        city.setCityCode2("Zagreb");
        city.setRegionCode("Zagrebacka");
        city.name = "Zagreb Grič";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:48:52"));
        location.longitude = (Location.convert("15:58:29"));
        location.height = (200);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(203);
        city.setCityCode("14240");
        city.setCityCode2("Zracna_luka_Zagreb");
        city.setRegionCode("Zagrebacka");
        city.name = "Zagreb Pleso";
        location = new LocationPointData();
        // 45:44:26 gives 45 + 0.7333333 + 0.0072222 = 45.7405556.
        location.latitude = (Location.convert("45:44:26"));
        location.longitude = (Location.convert("16:3:52"));
        location.height = (100);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(204);
        city.setCityCode("14240");
        city.setCityCode2("Sesvete");
        city.setRegionCode("Zagrebacka");
        city.name = "Sesvete";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:49:37"));
        location.longitude = (Location.convert("16:6:46"));
        location.height = (100);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(205);
        city.setCityCode("14240");
        city.setCityCode2("Podsused");
        city.setRegionCode("Zagrebacka");
        city.name = "Podsused";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:49:17"));
        location.longitude = (Location.convert("15:52:50"));
        location.height = (100);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        // From Samobor on, Zagrebacka entries have no city code and a height of 0. This matches
        // the non-headquarter pattern of region 1.
        city.setId(206);
        city.setCityCode2("Samobor");
        city.setRegionCode("Zagrebacka");
        city.name = "Samobor";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:48:3"));
        location.longitude = (Location.convert("15:42:56"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(207);
        city.setCityCode2("Dugo_Selo");
        city.setRegionCode("Zagrebacka");
        city.name = "Dugo selo";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:48:21"));
        location.longitude = (Location.convert("16:14:6"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(208);
        city.setCityCode2("Ivanic_Grad");
        city.setRegionCode("Zagrebacka");
        city.name = "Ivanić grad";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:42:17"));
        location.longitude = (Location.convert("16:23:41"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(209);
        city.setCityCode2("Jastrebarsko");
        city.setRegionCode("Zagrebacka");
        city.name = "Jastrebarsko";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:39:59"));
        location.longitude = (Location.convert("15:38:50"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(210);
        city.setCityCode2("Komin");
        city.setRegionCode("Zagrebacka");
        city.name = "Komin";
        location = new LocationPointData();
        // 46:0:12 gives 46 + 0 + 0.0033333 = 46.0033333.
        location.latitude = (Location.convert("46:0:12"));
        location.longitude = (Location.convert("16:17:3"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(211);
        city.setCityCode2("Kravarsko");
        city.setRegionCode("Zagrebacka");
        city.name = "Kravarsko";
        location = new LocationPointData();
        // 45:35:8 gives 45 + 0.5833333 + 0.0022222 = 45.5855556.
        location.latitude = (Location.convert("45:35:8"));
        location.longitude = (Location.convert("16:2:50"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(212);
        city.setCityCode2("Pisarovina");
        city.setRegionCode("Zagrebacka");
        city.name = "Pisarovina";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:35:16"));
        location.longitude = (Location.convert("15:51:35"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(213);
        city.setCityCode2("Pokupsko");
        city.setRegionCode("Zagrebacka");
        city.name = "Pokupsko";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:29:7"));
        location.longitude = (Location.convert("15:59:25"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(214);
        city.setCityCode2("Puntijarka");
        city.setRegionCode("Zagrebacka");
        city.name = "Puntijarka";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:54:14"));
        location.longitude = (Location.convert("15:58:2"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(215);
        city.setCityCode2("Rugvica");
        city.setRegionCode("Zagrebacka");
        city.name = "Rugvica";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:44:35"));
        location.longitude = (Location.convert("16:13:45"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(216);
        city.setCityCode2("Sveta_Nedjelja");
        city.setRegionCode("Zagrebacka");
        city.name = "Sveta Nedjelja";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:47:45"));
        location.longitude = (Location.convert("15:46:28"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(217);
        city.setCityCode2("Sveti_Ivan_Zelina");
        city.setRegionCode("Zagrebacka");
        city.name = "Sveti Ivan Zelina";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:57:32"));
        location.longitude = (Location.convert("16:14:17"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(218);
        city.setCityCode2("Velika_Gorica");
        city.setRegionCode("Zagrebacka");
        city.name = "Velika Gorica";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:42:49"));
        location.longitude = (Location.convert("16:4:2"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(219);
        city.setCityCode2("Vrbovec");
        city.setRegionCode("Zagrebacka");
        city.name = "Vrbovec";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:53:2"));
        location.longitude = (Location.convert("16:24:53"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(220);
        city.setCityCode2("Zapresic");
        city.setRegionCode("Zagrebacka");
        city.name = "Zaprešić";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:51:39"));
        location.longitude = (Location.convert("15:47:53"));
        location.height = (0);
        city.setLocation(location);
        // This add brings region 2 to 21 cities: the headquarter plus ids 201 to 220. Every one of
        // them has a location.
        region.getCities().add(city);

        //Osječko-baranjska regija
        region = new CountryRegion();
        // Third region. Its code and name differ only in the diacritics, and the hyphen is kept in
        // both.
        region.setRegionID(3);
        region.setRegionCode("Osjecko-baranjska");
        region.setRegionName("Osječko-baranjska");
        region.setPopulation(330000);
        region.setSurface(4152);
        regions.add(region);

        city = new City();
        city.setId(3);
        // Each headquarter below gets a different numeric code, unlike the six shared Zagreb
        // codes.
        city.setCityCode("14279");
        city.setCityCode2("Osijek");
        city.setRegionCode("Osjecko-baranjska");
        city.name = "Osijek";
        location = new LocationPointData();
        // 45:33:5 gives 45 + 0.55 + 0.0013889 = 45.5513889.
        location.latitude = (Location.convert("45:33:5"));
        // Only two fields are given here. Location.convert also accepts degrees:minutes, so 18:42
        // gives 18 + 42/60 = 18.7.
        location.longitude = (Location.convert("18:42"));
        location.height = (90);
        city.setLocation(location);
        region.getCities().add(city);
        region.setHeadquarter(city);

        city = new City();
        city.setId(301);
        // The Osjecko-baranjska places still get a location with height 0, like those in regions 1
        // and 2. That pattern stops with region 4.
        city.setCityCode2("Beli_Manastir");
        city.setRegionCode("Osjecko-baranjska");
        city.name = "Beli Manastir";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:46:20"));
        location.longitude = (Location.convert("18:36:17"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(302);
        city.setCityCode2("Dakovo");
        city.setRegionCode("Osjecko-baranjska");
        city.name = "Đakovo";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:18:40"));
        location.longitude = (Location.convert("18:24:48"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(303);
        city.setCityCode2("Nasice");
        city.setRegionCode("Osjecko-baranjska");
        city.name = "Našice";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:29:28"));
        location.longitude = (Location.convert("18:5:48"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(304);
        city.setCityCode2("Valpovo");
        city.setRegionCode("Osjecko-baranjska");
        city.name = "Valpovo";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:39:39"));
        location.longitude = (Location.convert("18:25:4"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(305);
        city.setCityCode2("Donji_Miholjac");
        city.setRegionCode("Osjecko-baranjska");
        city.name = "Donji Miholjac";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:45:27"));
        location.longitude = (Location.convert("18:9:42"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(306);
        city.setCityCode2("Belisce");
        city.setRegionCode("Osjecko-baranjska");
        city.name = "Belišće";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:40:59"));
        location.longitude = (Location.convert("18:24:24"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(307);
        city.setCityCode2("Bizovac");
        city.setRegionCode("Osjecko-baranjska");
        city.name = "Bizovac";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:35:26"));
        location.longitude = (Location.convert("18:27:21"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(308);
        city.setCityCode2("Dalj");
        city.setRegionCode("Osjecko-baranjska");
        city.name = "Dalj";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:29:15"));
        location.longitude = (Location.convert("18:59:9"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(309);
        city.setCityCode2("Darda");
        city.setRegionCode("Osjecko-baranjska");
        city.name = "Darda";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:37:42"));
        location.longitude = (Location.convert("18:41:33"));
        location.height = (0);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(310);
        // Hyphens and underscores both appear inside cityCode2 values. They are stored exactly as
        // written, so any comparison against them has to use the same characters.
        city.setCityCode2("Vardarac-Kopacki_rit");
        city.setRegionCode("Osjecko-baranjska");
        city.name = "Vardarac (Kopački rit)";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:37:34"));
        location.longitude = (Location.convert("18:46:12"));
        location.height = (0);
        city.setLocation(location);
        // This add brings region 3 to eleven cities: the headquarter plus ids 301 to 310.
        region.getCities().add(city);

        //Primorsko-goranska regija
        region = new CountryRegion();
        // Fourth region. Its code and name are the same string because the name has no diacritics.
        region.setRegionID(4);
        region.setRegionCode("Primorsko-goranska");
        region.setRegionName("Primorsko-goranska");
        region.setPopulation(305000);
        region.setSurface(3582);
        regions.add(region);

        city = new City();
        city.setId(4);
        city.setCityCode("14317");
        city.setCityCode2("Rijeka");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Rijeka";
        location = new LocationPointData();
        // 45:20 gives 45 + 20/60 = 45.3333333.
        location.latitude = (Location.convert("45:20"));
        // 14:26 gives 14 + 26/60 = 14.4333333.
        location.longitude = (Location.convert("14:26"));
        location.height = (20);
        city.setLocation(location);
        region.getCities().add(city);
        region.setHeadquarter(city);

        city = new City();
        // Some ids below 100 that are not region IDs, 27 here and 29 for Delnice, sit alongside
        // the regionID * 100 scheme. Across the table, every id assigned is still distinct.
        city.setId(27);
        city.setCityCode2("Krk");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Krk";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:1:40"));
        location.longitude = (Location.convert("14:34:14"));
        // Krk gets height 20 and Delnice 700, even though neither is a headquarter.
        location.height = (20);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        city.setId(29);
        city.setCityCode2("Delnice");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Delnice";
        location = new LocationPointData();
        location.latitude = (Location.convert("45:23:57"));
        location.longitude = (Location.convert("14:48:6"));
        location.height = (700);
        city.setLocation(location);
        region.getCities().add(city);

        city = new City();
        // From Bakar onward, setLocation is called only for each region's headquarter. These
        // entries carry just id, codes, region code and name, so code that reads their location
        // sees whatever City holds when it is never set.
        city.setId(401);
        city.setCityCode2("Bakar");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Bakar";
        region.getCities().add(city);

        city = new City();
        city.setId(402);
        city.setCityCode2("Baska");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Baška (Krk)";
        region.getCities().add(city);

        city = new City();
        city.setId(403);
        city.setCityCode2("Bjelolasica-Begovo_R");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Bjelolasica - Begovo Razdolje";
        region.getCities().add(city);

        city = new City();
        city.setId(404);
        city.setCityCode2("Cres");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Cres";
        region.getCities().add(city);

        city = new City();
        city.setId(405);
        city.setCityCode2("Crikvenica");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Crikvenica";
        region.getCities().add(city);

        city = new City();
        city.setId(406);
        city.setCityCode2("Crni_Lug-NP_Risnjak");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Crni Lug (NP Risnjak)";
        region.getCities().add(city);

        city = new City();
        city.setId(407);
        // This cityCode2 starts with a lower-case letter (cabar) while the name is Čabar. Values
        // are stored as written, and any matching on them has to respect case.
        city.setCityCode2("cabar");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Čabar";
        region.getCities().add(city);

        city = new City();
        city.setId(408);
        city.setCityCode2("Cavle");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Čavle";
        region.getCities().add(city);

        city = new City();
        city.setId(409);
        city.setCityCode2("Fužine");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Fužine";
        region.getCities().add(city);

        city = new City();
        city.setId(410);
        city.setCityCode2("Hreljin");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Hreljin";
        region.getCities().add(city);

        city = new City();
        city.setId(411);
        city.setCityCode2("Jelenje");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Jelenje";
        region.getCities().add(city);

        city = new City();
        city.setId(412);
        city.setCityCode2("Kostrena");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Kostrena";
        region.getCities().add(city);

        city = new City();
        city.setId(413);
        city.setCityCode2("Kraljevica");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Kraljevica";
        region.getCities().add(city);

        city = new City();
        city.setId(414);
        city.setCityCode2("Krizisce");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Križišće";
        region.getCities().add(city);

        city = new City();
        city.setId(415);
        city.setCityCode2("Most_Krk");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Krk most";
        region.getCities().add(city);

        city = new City();
        city.setId(416);
        city.setCityCode2("Kukuljanovo");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Kukuljanovo";
        region.getCities().add(city);

        city = new City();
        city.setId(417);
        city.setCityCode2("Lopar");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Lopar (Rab)";
        region.getCities().add(city);

        city = new City();
        city.setId(418);
        city.setCityCode2("Lovran");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Lovran";
        region.getCities().add(city);

        city = new City();
        city.setId(419);
        city.setCityCode2("Lubenice");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Lubenice (Cres)";
        region.getCities().add(city);

        city = new City();
        city.setId(420);
        city.setCityCode2("Mali_Losinj");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Mali Lošinj";
        region.getCities().add(city);

        city = new City();
        city.setId(421);
        city.setCityCode2("Malinska");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Malinska (Krk)";
        region.getCities().add(city);

        city = new City();
        city.setId(422);
        city.setCityCode2("Matulji");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Matulji";
        region.getCities().add(city);

        city = new City();
        city.setId(423);
        city.setCityCode2("Moscenicka_Draga");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Mošćenička Draga";
        region.getCities().add(city);

        city = new City();
        city.setId(424);
        city.setCityCode2("Mrkopalj");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Mrkopalj";
        region.getCities().add(city);

        city = new City();
        city.setId(425);
        city.setCityCode2("Nerezine");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Nerezine (Lošinj)";
        region.getCities().add(city);

        city = new City();
        city.setId(426);
        city.setCityCode2("Novi_Vinodolski");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Novi Vinodolski";
        region.getCities().add(city);

        city = new City();
        city.setId(427);
        city.setCityCode2("Opatija");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Opatija";
        region.getCities().add(city);

        city = new City();
        city.setId(428);
        city.setCityCode2("Porozina");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Porozina (Cres)";
        region.getCities().add(city);

        city = new City();
        city.setId(429);
        city.setCityCode2("Povile");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Povile";
        region.getCities().add(city);

        city = new City();
        city.setId(430);
        city.setCityCode2("Rab");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Rab";
        region.getCities().add(city);

        city = new City();
        city.setId(431);
        city.setCityCode2("Ravna_Gora");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Ravna Gora";
        region.getCities().add(city);

        city = new City();
        city.setId(432);
        city.setCityCode2("Rupa");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Rupa";
        region.getCities().add(city);

        city = new City();
        city.setId(433);
        city.setCityCode2("Selce");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Selce";
        region.getCities().add(city);

        city = new City();
        city.setId(434);
        city.setCityCode2("Severin_na_Kupi");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Severin na Kupi";
        region.getCities().add(city);

        city = new City();
        city.setId(435);
        city.setCityCode2("Skrad");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Skrad";
        region.getCities().add(city);

        city = new City();
        city.setId(436);
        city.setCityCode2("Unije");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Unije";
        region.getCities().add(city);

        city = new City();
        city.setId(437);
        city.setCityCode2("Urinj");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Urinj";
        region.getCities().add(city);

        city = new City();
        city.setId(438);
        city.setCityCode2("Ucka_tunel");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Vela Učka (tunel Učka)";
        region.getCities().add(city);

        city = new City();
        city.setId(439);
        city.setCityCode2("Vrbovsko");
        city.setRegionCode("Primorsko-goranska");
        city.name = "Vrbovsko";
        // This add brings region 4 to 42 cities: the headquarter, ids 27 and 29, and ids 401 to
        // 439.
        region.getCities().add(city);

        //Zadarska regija
        region = new CountryRegion();
        // Fifth region. As with region 4, its code and name are the same text.
        region.setRegionID(5);
        region.setRegionCode("Zadarska");
        region.setRegionName("Zadarska");
        region.setPopulation(162000);
        region.setSurface(3642);
        regions.add(region);

        city = new City();
        city.setId(5);
        city.setCityCode("14428");
        city.setCityCode2("Zadar");
        city.setRegionCode("Zadarska");
        city.name = "Zadar";
        location = new LocationPointData();
        // A leading zero in a field is read as an ordinary number. 44:06:51 gives 44 + 6/60 +
        // 51/3600 = 44 + 0.1 + 0.0141667 = 44.1141667.
        location.latitude = (Location.convert("44:06:51"));
        location.longitude = (Location.convert("15:13:40"));
        location.height = (20);
        city.setLocation(location);
        region.getCities().add(city);
        region.setHeadquarter(city);

        city = new City();
        // Ids 34, 35 and 30 are added before 501. A region's city list follows the order of the
        // blocks in this constructor, not id order.
        city.setId(34);
        city.setCityCode2("Nin");
        city.setRegionCode("Zadarska");
        city.name = "Nin";
        region.getCities().add(city);

        city = new City();
        city.setId(35);
        city.setCityCode2("Pag");
        city.setRegionCode("Zadarska");
        city.name = "Pag";
        region.getCities().add(city);

        city = new City();
        city.setId(30);
        city.setCityCode2("Gracac");
        city.setRegionCode("Zadarska");
        city.name = "Gračac";
        region.getCities().add(city);

        city = new City();
        city.setId(501);
        city.setCityCode2("Benkovac");
        city.setRegionCode("Zadarska");
        city.name = "Benkovac";
        region.getCities().add(city);

        city = new City();
        city.setId(502);
        city.setCityCode2("Biograd");
        city.setRegionCode("Zadarska");
        city.name = "Biograd";
        region.getCities().add(city);

        city = new City();
        city.setId(503);
        city.setCityCode2("Bozava");
        city.setRegionCode("Zadarska");
        city.name = "Božava (Dugi otok)";
        region.getCities().add(city);

        city = new City();
        city.setId(504);
        city.setCityCode2("Ist");
        city.setRegionCode("Zadarska");
        city.name = "Ist";
        region.getCities().add(city);

        city = new City();
        city.setId(505);
        city.setCityCode2("Maslenica");
        city.setRegionCode("Zadarska");
        city.name = "Maslenica";
        region.getCities().add(city);

        city = new City();
        city.setId(506);
        city.setCityCode2("Molat");
        city.setRegionCode("Zadarska");
        city.name = "Molat";
        region.getCities().add(city);

        city = new City();
        city.setId(507);
        city.setCityCode2("Obrovac");
        city.setRegionCode("Zadarska");
        city.name = "Obrovac";
        region.getCities().add(city);

        city = new City();
        city.setId(508);
        city.setCityCode2("Olib");
        city.setRegionCode("Zadarska");
        city.name = "Olib";
        region.getCities().add(city);

        city = new City();
        city.setId(509);
        city.setCityCode2("Most_Pag");
        city.setRegionCode("Zadarska");
        city.name = "Pag most";
        region.getCities().add(city);

        city = new City();
        city.setId(510);
        city.setCityCode2("Pakostane");
        city.setRegionCode("Zadarska");
        city.name = "Pakoštane";
        region.getCities().add(city);

        city = new City();
        city.setId(511);
        city.setCityCode2("Polaca");
        city.setRegionCode("Zadarska");
        city.name = "Polača";
        region.getCities().add(city);

        city = new City();
        city.setId(512);
        city.setCityCode2("Posedarje");
        city.setRegionCode("Zadarska");
        city.name = "Posedarje";
        region.getCities().add(city);

        city = new City();
        city.setId(513);
        city.setCityCode2("Povljana");
        city.setRegionCode("Zadarska");
        city.name = "Povljana";
        region.getCities().add(city);

        city = new City();
        city.setId(514);
        city.setCityCode2("Razanac");
        city.setRegionCode("Zadarska");
        city.name = "Ražanac";
        region.getCities().add(city);

        city = new City();
        city.setId(515);
        city.setCityCode2("Sali");
        city.setRegionCode("Zadarska");
        city.name = "Sali";
        region.getCities().add(city);

        city = new City();
        city.setId(516);
        city.setCityCode2("Silba");
        city.setRegionCode("Zadarska");
        city.name = "Silba";
        region.getCities().add(city);

        city = new City();
        city.setId(517);
        city.setCityCode2("Starigrad-NP_Pakleni");
        city.setRegionCode("Zadarska");
        city.name = "Starigrad-Paklenica (NP)";
        region.getCities().add(city);

        city = new City();
        city.setId(518);
        city.setCityCode2("Sukosan");
        city.setRegionCode("Zadarska");
        city.name = "Sukošan";
        region.getCities().add(city);

        city = new City();
        city.setId(519);
        city.setCityCode2("Tkon");
        city.setRegionCode("Zadarska");
        city.name = "Tkon (Pašman)";
        region.getCities().add(city);

        city = new City();
        city.setId(520);
        city.setCityCode2("Ugljan");
        city.setRegionCode("Zadarska");
        city.name = "Ugljan";
        region.getCities().add(city);

        city = new City();
        city.setId(521);
        city.setCityCode2("Vir");
        city.setRegionCode("Zadarska");
        city.name = "Vir";
        region.getCities().add(city);

        city = new City();
        city.setId(522);
        city.setCityCode2("Zracna_luka_Zadar");
        city.setRegionCode("Zadarska");
        city.name = "Zadar Zemunik (ZL)";
        // This add brings region 5 to 26 cities: the headquarter, three low ids and ids 501 to
        // 522.
        region.getCities().add(city);

        //Splitsko-dalmatinska regija
        region = new CountryRegion();
        // Sixth region. Its code and name are identical, and its 4534 surface is the second
        // largest after region 19.
        region.setRegionID(6);
        region.setRegionCode("Splitsko-dalmatinska");
        region.setRegionName("Splitsko-dalmatinska");
        region.setPopulation(463000);
        region.setSurface(4534);
        regions.add(region);

        city = new City();
        city.setId(6);
        city.setCityCode("14445");
        city.setCityCode2("Split");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Split";
        location = new LocationPointData();
        // 43:30:39 gives 43 + 0.5 + 0.0108333 = 43.5108333.
        location.latitude = (Location.convert("43:30:39"));
        // 16:26:41 gives 16 + 0.4333333 + 0.0113889 = 16.4447222.
        location.longitude = (Location.convert("16:26:41"));
        location.height = (20);
        city.setLocation(location);
        region.getCities().add(city);
        region.setHeadquarter(city);

        city = new City();
        // As in region 5, low ids (32, 33, 38) come before the 601 series in list order.
        city.setId(32);
        city.setCityCode2("Imotski");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Imotski";
        region.getCities().add(city);

        city = new City();
        city.setId(33);
        city.setCityCode2("Makarska");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Makarska";
        region.getCities().add(city);

        city = new City();
        city.setId(38);
        city.setCityCode2("Sinj");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Sinj";
        region.getCities().add(city);

        city = new City();
        city.setId(601);
        city.setCityCode2("Baska_Voda");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Baška Voda";
        region.getCities().add(city);

        city = new City();
        city.setId(602);
        city.setCityCode2("Bisevo");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Biševo";
        region.getCities().add(city);

        city = new City();
        city.setId(603);
        city.setCityCode2("Bisko");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Bisko";
        region.getCities().add(city);

        city = new City();
        city.setId(604);
        city.setCityCode2("Bol");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Bol (Brač)";
        region.getCities().add(city);

        city = new City();
        city.setId(605);
        city.setCityCode2("Brela");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Brela";
        region.getCities().add(city);

        city = new City();
        city.setId(606);
        city.setCityCode2("Cista_Provo");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Cista Provo";
        region.getCities().add(city);

        city = new City();
        city.setId(607);
        city.setCityCode2("Drvenik");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Drvenik";
        region.getCities().add(city);

        city = new City();
        city.setId(608);
        city.setCityCode2("Dugopolje");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Dugopolje";
        region.getCities().add(city);

        city = new City();
        city.setId(609);
        city.setCityCode2("Gradac");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Gradac";
        region.getCities().add(city);

        city = new City();
        city.setId(610);
        city.setCityCode2("Hvar");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Hvar";
        region.getCities().add(city);

        city = new City();
        city.setId(611);
        city.setCityCode2("Jelsa");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Jelsa (Hvar)";
        region.getCities().add(city);

        city = new City();
        city.setId(612);
        city.setCityCode2("Komiza");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Komiža (Vis)";
        region.getCities().add(city);

        city = new City();
        city.setId(613);
        city.setCityCode2("Lovrec");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Lovreć";
        region.getCities().add(city);

        city = new City();
        city.setId(614);
        city.setCityCode2("Milna");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Milna (Brač)";
        region.getCities().add(city);

        city = new City();
        city.setId(615);
        city.setCityCode2("Omis");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Omiš";
        region.getCities().add(city);

        city = new City();
        city.setId(616);
        city.setCityCode2("Palagruza");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Palagruža";
        region.getCities().add(city);

        city = new City();
        city.setId(617);
        city.setCityCode2("Zivogosce");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Podgora";
        region.getCities().add(city);

        city = new City();
        city.setId(618);
        city.setCityCode2("Podstrana");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Podstrana";
        region.getCities().add(city);

        city = new City();
        city.setId(619);
        city.setCityCode2("Postire");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Postire";
        region.getCities().add(city);

        city = new City();
        city.setId(620);
        city.setCityCode2("Povlja");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Povlja";
        region.getCities().add(city);

        city = new City();
        city.setId(621);
        city.setCityCode2("Prgomet");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Prgomet";
        region.getCities().add(city);

        city = new City();
        city.setId(622);
        city.setCityCode2("Ravca");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Ravča";
        region.getCities().add(city);

        city = new City();
        city.setId(623);
        city.setCityCode2("Solin");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Solin";
        region.getCities().add(city);

        city = new City();
        city.setId(624);
        city.setCityCode2("Zracna_luka_Split");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Split Resnik (ZL)";
        region.getCities().add(city);

        city = new City();
        city.setId(625);
        city.setCityCode2("Starigrad");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Stari Grad (Hvar)";
        region.getCities().add(city);

        city = new City();
        city.setId(626);
        city.setCityCode2("Sumartin");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Sumartin (Brač)";
        region.getCities().add(city);

        city = new City();
        city.setId(627);
        city.setCityCode2("Supetar");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Supetar (Brač)";
        region.getCities().add(city);

        city = new City();
        city.setId(628);
        city.setCityCode2("Sutivan");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Sutivan (Brač)";
        region.getCities().add(city);

        city = new City();
        city.setId(629);
        city.setCityCode2("sestanovac");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Šestanovac";
        region.getCities().add(city);

        city = new City();
        city.setId(630);
        city.setCityCode2("Solta");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Šolta";
        region.getCities().add(city);

        city = new City();
        city.setId(631);
        city.setCityCode2("Trilj");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Trilj";
        region.getCities().add(city);

        city = new City();
        city.setId(632);
        city.setCityCode2("Trogir");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Trogir";
        region.getCities().add(city);

        city = new City();
        city.setId(633);
        city.setCityCode2("Tucepi");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Tučepi";
        region.getCities().add(city);

        city = new City();
        city.setId(634);
        city.setCityCode2("Vis");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Vis";
        region.getCities().add(city);

        city = new City();
        city.setId(635);
        city.setCityCode2("Vrgorac");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Vrgorac";
        region.getCities().add(city);

        city = new City();
        city.setId(636);
        city.setCityCode2("Vrlika");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Vrlika";
        region.getCities().add(city);

        city = new City();
        city.setId(637);
        city.setCityCode2("Zagvozd");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Zagvozd";
        region.getCities().add(city);

        city = new City();
        city.setId(638);
        city.setCityCode2("Zrnovnica");
        city.setRegionCode("Splitsko-dalmatinska");
        city.name = "Žrnovnica";
        // This add brings region 6 to 42 cities: the headquarter, ids 32, 33 and 38, and ids 601
        // to 638.
        region.getCities().add(city);

        //Dubrovačko-neretvanska regija
        region = new CountryRegion();
        // Seventh region. The code spells the accented letter of the name as plain c.
        region.setRegionID(7);
        region.setRegionCode("Dubrovacko-neretvanska");
        region.setRegionName("Dubrovačko-neretvanska");
        region.setPopulation(123000);
        region.setSurface(1783);
        regions.add(region);

        city = new City();
        city.setId(7);
        city.setCityCode("14472");
        city.setCityCode2("Dubrovnik");
        city.setRegionCode("Dubrovacko-neretvanska");
        city.name = "Dubrovnik";
        location = new LocationPointData();
        // 42:38:27 gives 42 + 0.6333333 + 0.0075 = 42.6408333, the smallest latitude among the
        // headquarters.
        location.latitude = (Location.convert("42:38:27"));
        // 18:6:36 gives 18 + 0.1 + 0.01 = 18.11.
        location.longitude = (Location.convert("18:6:36"));
        location.height = (20);
        city.setLocation(location);
        region.getCities().add(city);
        region.setHeadquarter(city);

        city = new City();
        city.setId(37);
        city.setCityCode2("Ploce");
        city.setRegionCode("Dubrovacko-neretvanska");
        city.name = "Ploče";
        region.getCities().add(city);

        city = new City();
        city.setId(701);
        city.setCityCode2("Blato");
        city.setRegionCode("Dubrovacko-neretvanska");
        city.name = "Blato (Korčula)";
        region.getCities().add(city);

        city = new City();
        city.setId(702);
        city.setCityCode2("Cavtat");
        city.setRegionCode("Dubrovacko-neretvanska");
        city.name = "Cavtat";
        region.getCities().add(city);

        city = new City();
        city.setId(703);
        city.setCityCode2("Zracna_luka_Dubrovni");
        city.setRegionCode("Dubrovacko-neretvanska");
        city.name = "Dubrovnik Čilipi (ZL)";
        region.getCities().add(city);

        city = new City();
        city.setId(704);
        city.setCityCode2("Govedari");
        city.setRegionCode("Dubrovacko-neretvanska");
        city.name = "Goveđari (NP Mljet)";
        region.getCities().add(city);

        city = new City();
        city.setId(705);
        city.setCityCode2("Gruda");
        city.setRegionCode("Dubrovacko-neretvanska");
        city.name = "Gruda";
        region.getCities().add(city);

        city = new City();
        city.setId(706);
        city.setCityCode2("Kolocep");
        city.setRegionCode("Dubrovacko-neretvanska");
        city.name = "Koločep";
        region.getCities().add(city);

        city = new City();
        city.setId(707);
        city.setCityCode2("Korcula");
        city.setRegionCode("Dubrovacko-neretvanska");
        city.name = "Korčula";
        region.getCities().add(city);

        city = new City();
        city.setId(708);
        city.setCityCode2("Korita-NP_Mljet");
        city.setRegionCode("Dubrovacko-neretvanska");
        city.name = "Korita (Mljet)";
        region.getCities().add(city);

        city = new City();
        city.setId(709);
        city.setCityCode2("Kuna");
        city.setRegionCode("Dubrovacko-neretvanska");
        city.name = "Kuna";
        region.getCities().add(city);

        city = new City();
        city.setId(710);
        city.setCityCode2("Lastovo");
        city.setRegionCode("Dubrovacko-neretvanska");
        city.name = "Lastovo";
        region.getCities().add(city);

        city = new City();
        city.setId(711);
        city.setCityCode2("Lopud");
        city.setRegionCode("Dubrovacko-neretvanska");
        city.name = "Lopud";
        region.getCities().add(city);

        city = new City();
        city.setId(712);
        city.setCityCode2("Lumbarda");
        city.setRegionCode("Dubrovacko-neretvanska");
        city.name = "Lumbarda (Korčula)";
        region.getCities().add(city);

        city = new City();
        city.setId(713);
        city.setCityCode2("Metkovic");
        city.setRegionCode("Dubrovacko-neretvanska");
        city.name = "Metković";
        region.getCities().add(city);

        city = new City();
        city.setId(714);
        city.setCityCode2("Opuzen");
        city.setRegionCode("Dubrovacko-neretvanska");
        city.name = "Opuzen";
        region.getCities().add(city);

        city = new City();
        city.setId(715);
        city.setCityCode2("Orebic");
        city.setRegionCode("Dubrovacko-neretvanska");
        city.name = "Orebić";
        region.getCities().add(city);

        city = new City();
        city.setId(716);
        city.setCityCode2("Prevlaka");
        city.setRegionCode("Dubrovacko-neretvanska");
        city.name = "Prevlaka";
        region.getCities().add(city);

        city = new City();
        city.setId(717);
        city.setCityCode2("Rogotin");
        city.setRegionCode("Dubrovacko-neretvanska");
        city.name = "Rogotin";
        region.getCities().add(city);

        city = new City();
        city.setId(718);
        city.setCityCode2("Slano");
        city.setRegionCode("Dubrovacko-neretvanska");
        city.name = "Slano";
        region.getCities().add(city);

        city = new City();
        city.setId(719);
        city.setCityCode2("Ston");
        city.setRegionCode("Dubrovacko-neretvanska");
        city.name = "Ston";
        region.getCities().add(city);

        city = new City();
        city.setId(720);
        city.setCityCode2("Uskoplje");
        city.setRegionCode("Dubrovacko-neretvanska");
        city.name = "Uskoplje";
        region.getCities().add(city);

        city = new City();
        city.setId(721);
        city.setCityCode2("Trstenik");
        city.setRegionCode("Dubrovacko-neretvanska");
        city.name = "Trstenik";
        region.getCities().add(city);

        city = new City();
        city.setId(722);
        city.setCityCode2("Trsteno");
        city.setRegionCode("Dubrovacko-neretvanska");
        city.name = "Trsteno";
        region.getCities().add(city);

        city = new City();
        city.setId(723);
        city.setCityCode2("Vela_Luka");
        city.setRegionCode("Dubrovacko-neretvanska");
        city.name = "Vela Luka (Korčula)";
        region.getCities().add(city);

        //Istarska regija
        region = new CountryRegion();
        // Eighth region, with code and name the same text.
        region.setRegionID(8);
        region.setRegionCode("Istarska");
        region.setRegionName("Istarska");
        region.setPopulation(208000);
        region.setSurface(2813);
        regions.add(region);

        city = new City();
        city.setId(8);
        city.setCityCode("14307");
        city.setCityCode2("Pula");
        city.setRegionCode("Istarska");
        city.name = "Pula";
        location = new LocationPointData();
        // 44:52:25 gives 44 + 0.8666667 + 0.0069444 = 44.8736111.
        location.latitude = (Location.convert("44:52:25"));
        // 13:51:1 gives 13 + 0.85 + 0.0002778 = 13.8502778, the smallest longitude among the
        // headquarters.
        location.longitude = (Location.convert("13:51:1"));
        location.height = (20);
        city.setLocation(location);
        region.getCities().add(city);
        region.setHeadquarter(city);

        city = new City();
        city.setId(25);
        city.setCityCode2("Porec");
        city.setRegionCode("Istarska");
        city.name = "Poreč";
        region.getCities().add(city);

        city = new City();
        city.setId(26);
        city.setCityCode2("Pazin");
        city.setRegionCode("Istarska");
        city.name = "Pazin";
        region.getCities().add(city);

        city = new City();
        city.setId(801);
        city.setCityCode2("NP_Brijuni");
        city.setRegionCode("Istarska");
        city.name = "Brijuni (NP Brijuni)";
        region.getCities().add(city);

        city = new City();
        city.setId(802);
        city.setCityCode2("Buje");
        city.setRegionCode("Istarska");
        city.name = "Buje";
        region.getCities().add(city);

        city = new City();
        city.setId(803);
        city.setCityCode2("Buzet");
        city.setRegionCode("Istarska");
        city.name = "Buzet";
        region.getCities().add(city);

        city = new City();
        city.setId(804);
        city.setCityCode2("Fazana");
        city.setRegionCode("Istarska");
        city.name = "Fažana";
        region.getCities().add(city);

        city = new City();
        city.setId(805);
        city.setCityCode2("Groznjan");
        city.setRegionCode("Istarska");
        city.name = "Grožnjan";
        region.getCities().add(city);

        city = new City();
        city.setId(806);
        city.setCityCode2("Kanfanar");
        city.setRegionCode("Istarska");
        city.name = "Kanfanar";
        region.getCities().add(city);

        city = new City();
        city.setId(807);
        city.setCityCode2("Labin");
        city.setRegionCode("Istarska");
        city.name = "Labin";
        region.getCities().add(city);

        city = new City();
        city.setId(808);
        city.setCityCode2("Lupoglav");
        city.setRegionCode("Istarska");
        city.name = "Lupoglav";
        region.getCities().add(city);

        city = new City();
        city.setId(809);
        city.setCityCode2("Medulin");
        city.setRegionCode("Istarska");
        city.name = "Medulin";
        region.getCities().add(city);

        city = new City();
        city.setId(810);
        city.setCityCode2("Motovun");
        city.setRegionCode("Istarska");
        city.name = "Motovun";
        region.getCities().add(city);

        city = new City();
        city.setId(811);
        city.setCityCode2("Novigrad");
        city.setRegionCode("Istarska");
        city.name = "Novigrad";
        region.getCities().add(city);

        city = new City();
        city.setId(812);
        city.setCityCode2("Zracna_luka_Pula");
        city.setRegionCode("Istarska");
        city.name = "Pula Loborika (ZL)";
        region.getCities().add(city);

        city = new City();
        city.setId(813);
        city.setCityCode2("Rovinj");
        city.setRegionCode("Istarska");
        city.name = "Rovinj";
        region.getCities().add(city);

        city = new City();
        city.setId(814);
        city.setCityCode2("Savudrija");
        city.setRegionCode("Istarska");
        city.name = "Savudrija";
        region.getCities().add(city);

        city = new City();
        city.setId(815);
        city.setCityCode2("Umag");
        city.setRegionCode("Istarska");
        city.name = "Umag";
        region.getCities().add(city);

        city = new City();
        city.setId(816);
        city.setCityCode2("Vodnjan");
        city.setRegionCode("Istarska");
        city.name = "Vodnjan";
        region.getCities().add(city);

        city = new City();
        city.setId(817);
        city.setCityCode2("Vrsar");
        city.setRegionCode("Istarska");
        city.name = "Vrsar";
        region.getCities().add(city);

        city = new City();
        city.setId(818);
        city.setCityCode2("Zminj");
        city.setRegionCode("Istarska");
        city.name = "Žminj";
        // This add brings region 8 to 21 cities: the headquarter, ids 25 and 26, and ids 801 to
        // 818.
        region.getCities().add(city);

        //Požeško-slavonska regija
        region = new CountryRegion();
        // Ninth region. Its six cities are the headquarter plus ids 901 to 905.
        region.setRegionID(9);
        region.setRegionCode("Pozesko-slavonska");
        region.setRegionName("Požeško-slavonska");
        region.setPopulation(85000);
        region.setSurface(1845);
        regions.add(region);

        city = new City();
        city.setId(9);
        city.setCityCode("14999");
        city.setCityCode2("Pozega");
        city.setRegionCode("Pozesko-slavonska");
        city.name = "Požega";
        location = new LocationPointData();
        // 45:20:2 gives 45 + 0.3333333 + 0.0005556 = 45.3338889.
        location.latitude = (Location.convert("45:20:2"));
        // 17:40:32 gives 17 + 0.6666667 + 0.0088889 = 17.6755556.
        location.longitude = (Location.convert("17:40:32"));
        location.height = (150);
        city.setLocation(location);
        region.getCities().add(city);
        region.setHeadquarter(city);

        city = new City();
        city.setId(901);
        city.setCityCode2("Kutjevo");
        city.setRegionCode("Pozesko-slavonska");
        city.name = "Kutjevo";
        region.getCities().add(city);

        city = new City();
        city.setId(902);
        city.setCityCode2("Lipik");
        city.setRegionCode("Pozesko-slavonska");
        city.name = "Lipik";
        region.getCities().add(city);

        city = new City();
        city.setId(903);
        city.setCityCode2("Pakrac");
        city.setRegionCode("Pozesko-slavonska");
        city.name = "Pakrac";
        region.getCities().add(city);

        city = new City();
        city.setId(904);
        city.setCityCode2("Pleternica");
        city.setRegionCode("Pozesko-slavonska");
        city.name = "Pleternica";
        region.getCities().add(city);

        city = new City();
        city.setId(905);
        city.setCityCode2("Velika");
        city.setRegionCode("Pozesko-slavonska");
        city.name = "Velika";
        region.getCities().add(city);

        //Virovitičko-podravska regija
        region = new CountryRegion();
        // Tenth region. With a two-digit ID the id scheme still holds: 10 * 100 + 1 = 1001 for the
        // first non-headquarter place.
        region.setRegionID(10);
        region.setRegionCode("Viroviticko-podravska");
        region.setRegionName("Virovitičko-podravska");
        region.setPopulation(93000);
        region.setSurface(2068);
        regions.add(region);

        city = new City();
        city.setId(10);
        city.setCityCode("14888");
        city.setCityCode2("Virovitica");
        city.setRegionCode("Viroviticko-podravska");
        city.name = "Virovitica";
        location = new LocationPointData();
        // 45:49:57 gives 45 + 0.8166667 + 0.0158333 = 45.8325.
        location.latitude = (Location.convert("45:49:57"));
        // 17:23:15 gives 17 + 0.3833333 + 0.0041667 = 17.3875.
        location.longitude = (Location.convert("17:23:15"));
        location.height = (121);
        city.setLocation(location);
        region.getCities().add(city);
        region.setHeadquarter(city);

        city = new City();
        city.setId(1001);
        city.setCityCode2("cacinci");
        city.setRegionCode("Viroviticko-podravska");
        city.name = "Čačinci";
        region.getCities().add(city);

        city = new City();
        city.setId(1002);
        city.setCityCode2("Gradina");
        city.setRegionCode("Viroviticko-podravska");
        city.name = "Gradina";
        region.getCities().add(city);

        city = new City();
        city.setId(1003);
        city.setCityCode2("Orahovica");
        city.setRegionCode("Viroviticko-podravska");
        city.name = "Orahovica";
        region.getCities().add(city);

        city = new City();
        city.setId(1004);
        city.setCityCode2("Pitomaca");
        city.setRegionCode("Viroviticko-podravska");
        city.name = "Pitomača";
        region.getCities().add(city);

        city = new City();
        city.setId(1005);
        city.setCityCode2("Slatina");
        city.setRegionCode("Viroviticko-podravska");
        city.name = "Slatina";
        region.getCities().add(city);

        city = new City();
        city.setId(1006);
        city.setCityCode2("Suhopolje");
        city.setRegionCode("Viroviticko-podravska");
        city.name = "Suhopolje";
        region.getCities().add(city);

        //Karlovačka regija
        region = new CountryRegion();
        // Eleventh region. Its 3622 surface and 141000 population are stored as given.
        region.setRegionID(11);
        region.setRegionCode("Karlovacka");
        region.setRegionName("Karlovačka");
        region.setPopulation(141000);
        region.setSurface(3622);
        regions.add(region);

        city = new City();
        city.setId(11);
        city.setCityCode("14232");
        city.setCityCode2("Karlovac");
        city.setRegionCode("Karlovacka");
        city.name = "Karlovac";
        location = new LocationPointData();
        // 45:29:22 gives 45 + 0.4833333 + 0.0061111 = 45.4894444.
        location.latitude = (Location.convert("45:29:22"));
        // 15:33:1 gives 15 + 0.55 + 0.0002778 = 15.5502778.
        location.longitude = (Location.convert("15:33:1"));
        location.height = (110);
        city.setLocation(location);
        region.getCities().add(city);
        region.setHeadquarter(city);

        city = new City();
        // Ogulin takes low id 20, which is also a region ID. As a city id it is distinct, because
        // region 20's headquarter is numbered 21.
        city.setId(20);
        city.setCityCode2("Ogulin");
        city.setRegionCode("Karlovacka");
        city.name = "Ogulin";
        region.getCities().add(city);

        city = new City();
        city.setId(1101);
        city.setCityCode2("Bosiljevo");
        city.setRegionCode("Karlovacka");
        city.name = "Bosiljevo";
        region.getCities().add(city);

        city = new City();
        city.setId(1102);
        city.setCityCode2("Duga_Resa");
        city.setRegionCode("Karlovacka");
        city.name = "Duga Resa";
        region.getCities().add(city);

        city = new City();
        city.setId(1103);
        city.setCityCode2("Generalski_Stol");
        city.setRegionCode("Karlovacka");
        city.name = "Generalski Stol";
        region.getCities().add(city);

        city = new City();
        city.setId(1104);
        city.setCityCode2("Josipdol");
        city.setRegionCode("Karlovacka");
        city.name = "Josipdol";
        region.getCities().add(city);

        city = new City();
        city.setId(1105);
        city.setCityCode2("Klek");
        city.setRegionCode("Karlovacka");
        city.name = "Klek";
        region.getCities().add(city);

        city = new City();
        city.setId(1106);
        city.setCityCode2("Ozalj");
        city.setRegionCode("Karlovacka");
        city.name = "Ozalj";
        region.getCities().add(city);

        city = new City();
        city.setId(1107);
        city.setCityCode2("Slunj");
        city.setRegionCode("Karlovacka");
        city.name = "Slunj";
        region.getCities().add(city);

        city = new City();
        city.setId(1108);
        city.setCityCode2("Vojnic");
        city.setRegionCode("Karlovacka");
        city.name = "Vojnić";
        region.getCities().add(city);

        city = new City();
        city.setId(1109);
        city.setCityCode2("Vukova_Gorica");
        city.setRegionCode("Karlovacka");
        city.name = "Vukova Gorica";
        region.getCities().add(city);

        //Brodsko-posavska regija
        region = new CountryRegion();
        // Twelfth region, with code and name the same text.
        region.setRegionID(12);
        region.setRegionCode("Brodsko-posavska");
        region.setRegionName("Brodsko-posavska");
        region.setPopulation(176000);
        region.setSurface(2043);
        regions.add(region);

        city = new City();
        city.setId(12);
        city.setCityCode("14370");
        city.setCityCode2("Slavonski_Brod");
        city.setRegionCode("Brodsko-posavska");
        city.name = "Slavonski Brod";
        location = new LocationPointData();
        // 45:10:16 gives 45 + 0.1666667 + 0.0044444 = 45.1711111.
        location.latitude = (Location.convert("45:10:16"));
        // 18:0:36 gives 18 + 0 + 0.01 = 18.01.
        location.longitude = (Location.convert("18:0:36"));
        location.height = (90);
        city.setLocation(location);
        region.getCities().add(city);
        region.setHeadquarter(city);

        city = new City();
        city.setId(1201);
        city.setCityCode2("Brodski_Stupnik");
        city.setRegionCode("Brodsko-posavska");
        city.name = "Brodski Stupnik";
        region.getCities().add(city);

        city = new City();
        city.setId(1202);
        city.setCityCode2("Davor");
        city.setRegionCode("Brodsko-posavska");
        city.name = "Davor";
        region.getCities().add(city);

        city = new City();
        city.setId(1203);
        city.setCityCode2("Nova_Gradiska");
        city.setRegionCode("Brodsko-posavska");
        city.name = "Nova Gradiska";
        region.getCities().add(city);

        city = new City();
        city.setId(1204);
        city.setCityCode2("Nova_Kapela");
        city.setRegionCode("Brodsko-posavska");
        city.name = "Nova Kapela";
        region.getCities().add(city);

        city = new City();
        city.setId(1205);
        city.setCityCode2("Okucani");
        city.setRegionCode("Brodsko-posavska");
        city.name = "Okučani";
        region.getCities().add(city);

        city = new City();
        city.setId(1206);
        city.setCityCode2("Slavonski_Samac");
        city.setRegionCode("Brodsko-posavska");
        city.name = "Slavonski Šamac";
        region.getCities().add(city);

        city = new City();
        city.setId(1207);
        city.setCityCode2("Sredanci");
        city.setRegionCode("Brodsko-posavska");
        city.name = "Sredanci";
        region.getCities().add(city);

        //Koprivničko-križevačka regija
        region = new CountryRegion();
        // Thirteenth region. Its code spells both accented letters of the name as plain c and z.
        region.setRegionID(13);
        region.setRegionCode("Koprivnicko-krizevacka");
        region.setRegionName("Koprivničko-križevačka");
        region.setPopulation(124000);
        region.setSurface(1746);
        regions.add(region);

        city = new City();
        city.setId(13);
        city.setCityCode("14004");
        city.setCityCode2("Koprivnica");
        city.setRegionCode("Koprivnicko-krizevacka");
        city.name = "Koprivnica";
        location = new LocationPointData();
        // 46:9:41 gives 46 + 0.15 + 0.0113889 = 46.1613889.
        location.latitude = (Location.convert("46:9:41"));
        // 16:49:34 gives 16 + 0.8166667 + 0.0094444 = 16.8261111.
        location.longitude = (Location.convert("16:49:34"));
        location.height = (140);
        city.setLocation(location);
        region.getCities().add(city);
        region.setHeadquarter(city);

        city = new City();
        city.setId(23);
        city.setCityCode2("Krizevci");
        city.setRegionCode("Koprivnicko-krizevacka");
        city.name = "Križevci";
        region.getCities().add(city);

        city = new City();
        city.setId(1301);
        city.setCityCode2("Durdevac");
        city.setRegionCode("Koprivnicko-krizevacka");
        city.name = "Đurđevac";
        region.getCities().add(city);

        city = new City();
        city.setId(1302);
        city.setCityCode2("Klostar_Podravski");
        city.setRegionCode("Koprivnicko-krizevacka");
        city.name = "Kloštar Podravski";
        region.getCities().add(city);

        city = new City();
        city.setId(1303);
        city.setCityCode2("Molve");
        city.setRegionCode("Koprivnicko-krizevacka");
        city.name = "Molve";
        region.getCities().add(city);

        city = new City();
        city.setId(1304);
        city.setCityCode2("Sveti_Ivan_Zabno");
        city.setRegionCode("Koprivnicko-krizevacka");
        city.name = "Sveti Ivan Žabno";
        region.getCities().add(city);

        city = new City();
        city.setId(1305);
        city.setCityCode2("Virje");
        city.setRegionCode("Koprivnicko-krizevacka");
        city.name = "Virje";
        region.getCities().add(city);

        //Bjelovarsko-bilogorska regija
        region = new CountryRegion();
        // Fourteenth region. Its population 133084 is stored as written, unlike the rounded
        // figures of most regions.
        region.setRegionID(14);
        region.setRegionCode("Bjelovarsko-bilogorska");
        region.setRegionName("Bjelovarsko-bilogorska");
        region.setPopulation(133084);
        region.setSurface(2652);
        regions.add(region);

        city = new City();
        city.setId(14);
        city.setCityCode("14253");
        city.setCityCode2("Bjelovar");
        city.setRegionCode("Bjelovarsko-bilogorska");
        city.name = "Bjelovar";
        location = new LocationPointData();
        // 45:54:19 gives 45 + 0.9 + 0.0052778 = 45.9052778.
        location.latitude = (Location.convert("45:54:19"));
        // 16:50:52 gives 16 + 0.8333333 + 0.0144444 = 16.8477778.
        location.longitude = (Location.convert("16:50:52"));
        location.height = (135);
        city.setLocation(location);
        region.getCities().add(city);
        region.setHeadquarter(city);

        city = new City();
        city.setId(22);
        city.setCityCode2("Daruvar");
        city.setRegionCode("Bjelovarsko-bilogorska");
        city.name = "Daruvar";
        region.getCities().add(city);

        city = new City();
        city.setId(1401);
        city.setCityCode2("Bilogora");
        city.setRegionCode("Bjelovarsko-bilogorska");
        city.name = "Bilogora";
        region.getCities().add(city);

        city = new City();
        city.setId(1402);
        city.setCityCode2("cazma");
        city.setRegionCode("Bjelovarsko-bilogorska");
        city.name = "Čazma";
        region.getCities().add(city);

        city = new City();
        city.setId(1403);
        city.setCityCode2("Garesnica");
        city.setRegionCode("Bjelovarsko-bilogorska");
        city.name = "Garešnica";
        region.getCities().add(city);

        city = new City();
        city.setId(1404);
        city.setCityCode2("Grubisno_Polje");
        city.setRegionCode("Bjelovarsko-bilogorska");
        city.name = "Grubišno Polje";
        region.getCities().add(city);

        //Međimurska regija
        region = new CountryRegion();
        // Fifteenth region. Its code writes the name's đ as dj, and 730 is the smallest surface in
        // the table.
        region.setRegionID(15);
        region.setRegionCode("Medjimurska");
        region.setRegionName("Međimurska");
        region.setPopulation(118426);
        region.setSurface(730);
        regions.add(region);

        city = new City();
        city.setId(15);
        city.setCityCode("14003");
        city.setCityCode2("Cakovec");
        city.setRegionCode("Medjimurska");
        city.name = "Čakovec";
        location = new LocationPointData();
        // 46:23:25 gives 46 + 0.3833333 + 0.0069444 = 46.3902778, the largest latitude among the
        // headquarters.
        location.latitude = (Location.convert("46:23:25"));
        // 16:26:17 gives 16 + 0.4333333 + 0.0047222 = 16.4380556.
        location.longitude = (Location.convert("16:26:17"));
        location.height = (165);
        city.setLocation(location);
        region.getCities().add(city);
        region.setHeadquarter(city);

        city = new City();
        city.setId(1501);
        city.setCityCode2("Donja_Dubrava");
        city.setRegionCode("Medjimurska");
        city.name = "Donja Dubrava";
        region.getCities().add(city);

        city = new City();
        city.setId(1502);
        city.setCityCode2("Gorican");
        city.setRegionCode("Medjimurska");
        city.name = "Goričan";
        region.getCities().add(city);

        city = new City();
        city.setId(1503);
        city.setCityCode2("Mursko_Sredisce");
        city.setRegionCode("Medjimurska");
        city.name = "Mursko Središće";
        region.getCities().add(city);

        city = new City();
        city.setId(1504);
        city.setCityCode2("Prelog");
        city.setRegionCode("Medjimurska");
        city.name = "Prelog";
        region.getCities().add(city);

        city = new City();
        city.setId(1505);
        city.setCityCode2("Sveti_Martin");
        city.setRegionCode("Medjimurska");
        city.name = "Sveti Martin";
        region.getCities().add(city);

        //Krapinsko-zagorska regija
        region = new CountryRegion();
        // Sixteenth region. Its twelve cities are the headquarter plus ids 1601 to 1611.
        region.setRegionID(16);
        region.setRegionCode("Krapinsko-zagorska");
        region.setRegionName("Krapinsko-zagorska");
        region.setPopulation(142000);
        region.setSurface(1224);
        regions.add(region);

        city = new City();
        city.setId(16);
        city.setCityCode("14234");
        city.setCityCode2("Krapina");
        city.setRegionCode("Krapinsko-zagorska");
        city.name = "Krapina";
        location = new LocationPointData();
        // 46:9:44 gives 46 + 0.15 + 0.0122222 = 46.1622222.
        location.latitude = (Location.convert("46:9:44"));
        // 15:51:58 gives 15 + 0.8666667 + 0.0161111 = 15.8827778.
        location.longitude = (Location.convert("15:51:58"));
        location.height = (210);
        city.setLocation(location);
        region.getCities().add(city);
        region.setHeadquarter(city);

        city = new City();
        city.setId(1601);
        city.setCityCode2("Donja_Stubica");
        city.setRegionCode("Krapinsko-zagorska");
        city.name = "Donja Stubica";
        region.getCities().add(city);

        city = new City();
        city.setId(1602);
        city.setCityCode2("Durmanec");
        city.setRegionCode("Krapinsko-zagorska");
        city.name = "Đurmanec";
        region.getCities().add(city);

        city = new City();
        city.setId(1603);
        city.setCityCode2("Klanjec");
        city.setRegionCode("Krapinsko-zagorska");
        city.name = "Klanjec";
        region.getCities().add(city);

        city = new City();
        city.setId(1604);
        city.setCityCode2("Macelj");
        city.setRegionCode("Krapinsko-zagorska");
        city.name = "Macelj";
        region.getCities().add(city);

        city = new City();
        city.setId(1605);
        city.setCityCode2("Marija_Bistrica");
        city.setRegionCode("Krapinsko-zagorska");
        city.name = "Marija Bistrica";
        region.getCities().add(city);

        city = new City();
        city.setId(1606);
        city.setCityCode2("Pregrada");
        city.setRegionCode("Krapinsko-zagorska");
        city.name = "Pregrada";
        region.getCities().add(city);

        city = new City();
        city.setId(1607);
        city.setCityCode2("Sveti_Kriz_Zacretje");
        city.setRegionCode("Krapinsko-zagorska");
        city.name = "Sveti Križ Začretje";
        region.getCities().add(city);

        city = new City();
        city.setId(1608);
        city.setCityCode2("Tuhelj");
        city.setRegionCode("Krapinsko-zagorska");
        city.name = "Tuhelj";
        region.getCities().add(city);

        city = new City();
        city.setId(1609);
        city.setCityCode2("Veliko_Trgovisce");
        city.setRegionCode("Krapinsko-zagorska");
        city.name = "Veliko Trgovisce";
        region.getCities().add(city);

        city = new City();
        city.setId(1610);
        city.setCityCode2("Zabok");
        city.setRegionCode("Krapinsko-zagorska");
        city.name = "Zabok";
        region.getCities().add(city);

        city = new City();
        city.setId(1611);
        city.setCityCode2("Zlatar");
        city.setRegionCode("Krapinsko-zagorska");
        city.name = "Zlatar";
        region.getCities().add(city);

        //Sisačko-moslavačka regija
        region = new CountryRegion();
        // Seventeenth region. Its fourteen cities are the headquarter plus ids 1701 to 1713.
        region.setRegionID(17);
        region.setRegionCode("Sisacko-moslavacka");
        region.setRegionName("Sisačko-moslavačka");
        region.setPopulation(183730);
        region.setSurface(4463);
        regions.add(region);

        city = new City();
        city.setId(17);
        city.setCityCode("14244");
        city.setCityCode2("Sisak");
        city.setRegionCode("Sisacko-moslavacka");
        city.name = "Sisak";
        location = new LocationPointData();
        // 45:29:13 gives 45 + 0.4833333 + 0.0036111 = 45.4869444.
        location.latitude = (Location.convert("45:29:13"));
        // 16:22:36 gives 16 + 0.3666667 + 0.01 = 16.3766667.
        location.longitude = (Location.convert("16:22:36"));
        location.height = (100);
        city.setLocation(location);
        region.getCities().add(city);
        region.setHeadquarter(city);

        city = new City();
        city.setId(1701);
        city.setCityCode2("Dvor_na_Uni");
        city.setRegionCode("Sisacko-moslavacka");
        city.name = "Dvor na Uni";
        region.getCities().add(city);

        city = new City();
        city.setId(1702);
        city.setCityCode2("Gvozd");
        city.setRegionCode("Sisacko-moslavacka");
        city.name = "Gvozd";
        region.getCities().add(city);

        city = new City();
        city.setId(1703);
        city.setCityCode2("Glina");
        city.setRegionCode("Sisacko-moslavacka");
        city.name = "Glina";
        region.getCities().add(city);

        city = new City();
        city.setId(1704);
        city.setCityCode2("Hrvatska_Dubica");
        city.setRegionCode("Sisacko-moslavacka");
        city.name = "Hrvatska Dubica";
        region.getCities().add(city);

        city = new City();
        city.setId(1705);
        city.setCityCode2("Hrvatska_Kostajnica");
        city.setRegionCode("Sisacko-moslavacka");
        city.name = "Hrvatska Kostajnica";
        region.getCities().add(city);

        city = new City();
        city.setId(1706);
        city.setCityCode2("Jasenovac");
        city.setRegionCode("Sisacko-moslavacka");
        city.name = "Jasenovac";
        region.getCities().add(city);

        city = new City();
        city.setId(1707);
        city.setCityCode2("Kutina");
        city.setRegionCode("Sisacko-moslavacka");
        city.name = "Kutina";
        region.getCities().add(city);

        city = new City();
        city.setId(1708);
        city.setCityCode2("Lekenik");
        city.setRegionCode("Sisacko-moslavacka");
        city.name = "Lekenik";
        region.getCities().add(city);

        city = new City();
        city.setId(1709);
        city.setCityCode2("Novska");
        city.setRegionCode("Sisacko-moslavacka");
        city.name = "Novska";
        region.getCities().add(city);

        city = new City();
        city.setId(1710);
        city.setCityCode2("Petrinja");
        city.setRegionCode("Sisacko-moslavacka");
        city.name = "Petrinja";
        region.getCities().add(city);

        city = new City();
        city.setId(1711);
        city.setCityCode2("Popovaca");
        city.setRegionCode("Sisacko-moslavacka");
        city.name = "Popovaca";
        region.getCities().add(city);

        city = new City();
        city.setId(1712);
        city.setCityCode2("Struzec");
        city.setRegionCode("Sisacko-moslavacka");
        city.name = "Stružec";
        region.getCities().add(city);

        city = new City();
        city.setId(1713);
        city.setCityCode2("Topusko");
        city.setRegionCode("Sisacko-moslavacka");
        city.name = "Topusko";
        region.getCities().add(city);

        //Šibensko-kninska regija
        region = new CountryRegion();
        // Eighteenth region. Its code drops the diacritic from the leading Š.
        region.setRegionID(18);
        region.setRegionCode("Sibensko-kninska");
        region.setRegionName("Šibensko-kninska");
        region.setPopulation(112000);
        region.setSurface(2939);
        regions.add(region);

        city = new City();
        city.setId(18);
        city.setCityCode("14438");
        city.setCityCode2("Sibenik");
        city.setRegionCode("Sibensko-kninska");
        city.name = "Šibenik";
        location = new LocationPointData();
        // 43:43:47 gives 43 + 0.7166667 + 0.0130556 = 43.7297222.
        location.latitude = (Location.convert("43:43:47"));
        // 15:54:17 gives 15 + 0.9 + 0.0047222 = 15.9047222.
        location.longitude = (Location.convert("15:54:17"));
        location.height = (40);
        city.setLocation(location);
        region.getCities().add(city);
        region.setHeadquarter(city);

        city = new City();
        city.setId(24);
        city.setCityCode2("Knin");
        city.setRegionCode("Sibensko-kninska");
        city.name = "Knin";
        region.getCities().add(city);

        city = new City();
        city.setId(1801);
        city.setCityCode2("Drnis");
        city.setRegionCode("Sibensko-kninska");
        city.name = "Drnis";
        region.getCities().add(city);

        city = new City();
        city.setId(1802);
        city.setCityCode2("NP_Kornati");
        city.setRegionCode("Sibensko-kninska");
        city.name = "Kornati (NP Kornati)";
        region.getCities().add(city);

        city = new City();
        city.setId(1803);
        city.setCityCode2("Lozovac-NP_Krka");
        city.setRegionCode("Sibensko-kninska");
        city.name = "Lozovac (NP Krka)";
        region.getCities().add(city);

        city = new City();
        city.setId(1804);
        city.setCityCode2("Murter");
        city.setRegionCode("Sibensko-kninska");
        city.name = "Murter";
        region.getCities().add(city);

        city = new City();
        city.setId(1805);
        city.setCityCode2("Pirovac");
        city.setRegionCode("Sibensko-kninska");
        city.name = "Pirovac";
        region.getCities().add(city);

        city = new City();
        city.setId(1806);
        city.setCityCode2("Primosten");
        city.setRegionCode("Sibensko-kninska");
        city.name = "Primošten";
        region.getCities().add(city);

        city = new City();
        city.setId(1807);
        city.setCityCode2("Rogoznica");
        city.setRegionCode("Sibensko-kninska");
        city.name = "Rogoznica";
        region.getCities().add(city);

        city = new City();
        city.setId(1808);
        city.setCityCode2("Skradin");
        city.setRegionCode("Sibensko-kninska");
        city.name = "Skradin";
        region.getCities().add(city);

        city = new City();
        city.setId(1809);
        city.setCityCode2("Tisno");
        city.setRegionCode("Sibensko-kninska");
        city.name = "Tisno (Murter)";
        region.getCities().add(city);

        city = new City();
        city.setId(1810);
        city.setCityCode2("Tribunj");
        city.setRegionCode("Sibensko-kninska");
        city.name = "Tribunj";
        region.getCities().add(city);

        city = new City();
        city.setId(1811);
        city.setCityCode2("Vodice");
        city.setRegionCode("Sibensko-kninska");
        city.name = "Vodice";
        region.getCities().add(city);

        city = new City();
        city.setId(1812);
        city.setCityCode2("Vrpolje");
        city.setRegionCode("Sibensko-kninska");
        city.name = "Vrpolje";
        region.getCities().add(city);

        city = new City();
        city.setId(1813);
        city.setCityCode2("Zlarin");
        city.setRegionCode("Sibensko-kninska");
        city.name = "Zlarin";
        region.getCities().add(city);

        city = new City();
        city.setId(1814);
        city.setCityCode2("zirje");
        city.setRegionCode("Sibensko-kninska");
        city.name = "Žirje";
        // This add brings region 18 to sixteen cities: the headquarter, id 24, and ids 1801 to
        // 1814.
        region.getCities().add(city);

        //Ličko-senjska regija
        region = new CountryRegion();
        // Nineteenth region. It holds both the largest surface (5350) and the smallest population
        // (53000) in the table.
        region.setRegionID(19);
        region.setRegionCode("Licko-senjska");
        region.setRegionName("Ličko-senjska");
        region.setPopulation(53000);
        region.setSurface(5350);
        regions.add(region);

        city = new City();
        city.setId(19);
        city.setCityCode("14330");
        city.setCityCode2("Gospic");
        city.setRegionCode("Licko-senjska");
        city.name = "Gospić";
        location = new LocationPointData();
        // 44:32:49 gives 44 + 0.5333333 + 0.0136111 = 44.5469444.
        location.latitude = (Location.convert("44:32:49"));
        // 15:22:34 gives 15 + 0.3666667 + 0.0094444 = 15.3761111.
        location.longitude = (Location.convert("15:22:34"));
        // 560 is the greatest height among the headquarters. Only non-headquarter Delnice, at 700,
        // is set higher.
        location.height = (560);
        city.setLocation(location);
        region.getCities().add(city);
        region.setHeadquarter(city);

        city = new City();
        city.setId(36);
        city.setCityCode2("NP_Plitvicka_jezera");
        city.setRegionCode("Licko-senjska");
        city.name = "NP Plitvička jezera";
        region.getCities().add(city);

        city = new City();
        city.setId(1901);
        city.setCityCode2("Senj");
        city.setRegionCode("Licko-senjska");
        city.name = "Senj";
        region.getCities().add(city);

        city = new City();
        city.setId(1902);
        city.setCityCode2("Baske_Ostarije");
        city.setRegionCode("Licko-senjska");
        city.name = "Baške Oštarije";
        region.getCities().add(city);

        city = new City();
        city.setId(1903);
        city.setCityCode2("Brinje");
        city.setRegionCode("Licko-senjska");
        city.name = "Brinje";
        region.getCities().add(city);

        city = new City();
        city.setId(1904);
        city.setCityCode2("Donji_Lapac");
        city.setRegionCode("Licko-senjska");
        city.name = "Donji Lapac";
        region.getCities().add(city);

        city = new City();
        city.setId(1905);
        city.setCityCode2("Gornja_Ploca");
        city.setRegionCode("Licko-senjska");
        city.name = "Gornja Ploča";
        region.getCities().add(city);

        city = new City();
        city.setId(1906);
        city.setCityCode2("Jablanac");
        city.setRegionCode("Licko-senjska");
        city.name = "Jablanac";
        region.getCities().add(city);

        city = new City();
        city.setId(1907);
        city.setCityCode2("Karlobag");
        city.setRegionCode("Licko-senjska");
        city.name = "Karlobag";
        region.getCities().add(city);

        city = new City();
        city.setId(1908);
        city.setCityCode2("Korenica");
        city.setRegionCode("Licko-senjska");
        city.name = "Korenica";
        region.getCities().add(city);

        city = new City();
        city.setId(1909);
        city.setCityCode2("Krasno-NP_Sjeverni_V");
        city.setRegionCode("Licko-senjska");
        city.name = "Krasno";
        region.getCities().add(city);

        city = new City();
        city.setId(1910);
        city.setCityCode2("Licki_Osik");
        city.setRegionCode("Licko-senjska");
        city.name = "Lički Osik";
        region.getCities().add(city);

        city = new City();
        city.setId(1911);
        city.setCityCode2("Novalja");
        city.setRegionCode("Licko-senjska");
        city.name = "Novalja";
        region.getCities().add(city);

        city = new City();
        city.setId(1912);
        city.setCityCode2("Otocac");
        city.setRegionCode("Licko-senjska");
        city.name = "Otočac";
        region.getCities().add(city);

        city = new City();
        city.setId(1913);
        city.setCityCode2("Perusic");
        city.setRegionCode("Licko-senjska");
        city.name = "Perušić";
        region.getCities().add(city);

        city = new City();
        city.setId(1914);
        city.setCityCode2("Prizna");
        city.setRegionCode("Licko-senjska");
        city.name = "Prizna";
        region.getCities().add(city);

        city = new City();
        city.setId(1915);
        city.setCityCode2("Sveti_Rok");
        city.setRegionCode("Licko-senjska");
        city.name = "Sveti Rok";
        region.getCities().add(city);

        city = new City();
        city.setId(1916);
        city.setCityCode2("Udbina");
        city.setRegionCode("Licko-senjska");
        city.name = "Udbina";
        region.getCities().add(city);

        city = new City();
        city.setId(1917);
        city.setCityCode2("Zavizan");
        city.setRegionCode("Licko-senjska");
        city.name = "Zavižan (NP Sj. Velebit)";
        region.getCities().add(city);

        //Vukovarsko-srijemska regija
        region = new CountryRegion();
        // Last region, ID 20 at list index 19. Here the headquarter id is 21 rather than equal to
        // the region ID, and the other places are numbered from 2101. Their numbering therefore
        // follows the headquarter id, not the region ID.
        region.setRegionID(20);
        region.setRegionCode("Vukovarsko-srijemska");
        region.setRegionName("Vukovarsko-srijemska");
        region.setPopulation(204768);
        region.setSurface(2448);
        regions.add(region);

        city = new City();
        city.setId(21);
        city.setCityCode("14777");
        city.setCityCode2("Vukovar");
        city.setRegionCode("Vukovarsko-srijemska");
        city.name = "Vukovar";
        location = new LocationPointData();
        // 45:20:56 gives 45 + 0.3333333 + 0.0155556 = 45.3488889.
        location.latitude = (Location.convert("45:20:56"));
        // 18:59:45 gives 18 + 0.9833333 + 0.0125 = 18.9958333, the largest longitude among the
        // headquarters.
        location.longitude = (Location.convert("18:59:45"));
        location.height = (100);
        city.setLocation(location);
        region.getCities().add(city);
        region.setHeadquarter(city);

        city = new City();
        city.setId(31);
        city.setCityCode2("Gradiste");
        city.setRegionCode("Vukovarsko-srijemska");
        city.name = "Gradište";
        region.getCities().add(city);

        city = new City();
        city.setId(2101);
        city.setCityCode2("Vinkovci");
        city.setRegionCode("Vukovarsko-srijemska");
        city.name = "Vinkovci";
        region.getCities().add(city);

        city = new City();
        city.setId(2102);
        city.setCityCode2("Zupanja");
        city.setRegionCode("Vukovarsko-srijemska");
        city.name = "Županja";
        region.getCities().add(city);

        city = new City();
        city.setId(2103);
        city.setCityCode2("Babina_Greda");
        city.setRegionCode("Vukovarsko-srijemska");
        city.name = "Babina Greda";
        region.getCities().add(city);

        city = new City();
        city.setId(2104);
        city.setCityCode2("Gunja");
        city.setRegionCode("Vukovarsko-srijemska");
        city.name = "Gunja";
        region.getCities().add(city);

        city = new City();
        city.setId(2105);
        city.setCityCode2("Ilok");
        city.setRegionCode("Vukovarsko-srijemska");
        city.name = "Ilok";
        region.getCities().add(city);

        city = new City();
        city.setId(2106);
        city.setCityCode2("Lipovac");
        city.setRegionCode("Vukovarsko-srijemska");
        city.name = "Lipovac";
        region.getCities().add(city);

        city = new City();
        city.setId(2107);
        city.setCityCode2("Tovarnik");
        city.setRegionCode("Vukovarsko-srijemska");
        city.name = "Tovarnik";
        // Last add of the constructor. Region 20 ends with nine cities: the headquarter, id 31,
        // and ids 2101 to 2107.
        region.getCities().add(city);
        //</editor-fold>
    }

    /**
     * Returns the field itself, not a copy. Callers share the list and its region objects with
     * this instance, so adding, removing or reordering entries through the result changes what
     * later callers see. It also breaks the rule that index i holds region ID i + 1. No work
     * happens here, because the constructor has already built everything.
     */
    public ArrayList<CountryRegion> getRegions() {
        return regions;
    }
}
