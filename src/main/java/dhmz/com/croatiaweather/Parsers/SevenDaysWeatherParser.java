package dhmz.com.croatiaweather.Parsers;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import dhmz.com.croatiaweather.DataModel.City;
import dhmz.com.croatiaweather.DataModel.DayWeather;

/**
 * Reads the 7-day feed: one City per <grad> (cityCode = its code), one DayWeather per date in
 * daysWeather, and each <dan> time step of that date in the day's forecast. The day takes the
 * temperature and wind of its first step; WeatherService fills min, max and the day's symbol.
 */
public class SevenDaysWeatherParser
{
	public ArrayList<City> parse(InputStream is) throws Exception
	{
		ArrayList<City> cities = new ArrayList<>();
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
		NodeList grads = doc.getElementsByTagName("grad");

		for (int i = 0; i < grads.getLength(); i++)
		{
			Element grad = (Element) grads.item(i);
			City city = new City();
			city.cityCode = grad.getAttribute("code");

			NodeList steps = grad.getElementsByTagName("dan");
			DayWeather day = null;
			for (int j = 0; j < steps.getLength(); j++)
			{
				Element dan = (Element) steps.item(j);
				DayWeather step = new DayWeather();
				step.hour = dan.getAttribute("sat");
				step.dateTimeStr = dan.getAttribute("datum");
				step.dayOfWeekStr = dan.getAttribute("dtj");
				step.temperatureCurrent = Float.parseFloat(childText(dan, "t_2m"));
				step.imgWeatherName = childText(dan, "simbol");
				step.imgWindName = childText(dan, "vjetar");

				if (day == null || !day.dateTimeStr.equals(step.dateTimeStr))
				{
					day = new DayWeather();
					day.dateTimeStr = step.dateTimeStr;
					day.dayOfWeekStr = step.dayOfWeekStr;
					day.temperatureCurrent = step.temperatureCurrent;
					day.imgWindName = step.imgWindName;
					city.daysWeather.add(day);
				}
				day.forecast.add(step);
			}
			cities.add(city);
		}
		return cities;
	}


	private static String childText(Element parent, String tag)
	{
		NodeList nodes = parent.getElementsByTagName(tag);
		return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : "";
	}
}
