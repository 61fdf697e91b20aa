package dhmz.com.croatiaweather.Parsers;

/**
 * Reads the 3-day feed, which has the 7-day feed's structure; there a city's code is its ASCII
 * place name (CroatiaRegions' cityCode2).
 */
public class ThreeDaysWeatherParser extends SevenDaysWeatherParser
{
}
