package dhmz.com.croatiaweather.Parsers;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import dhmz.com.croatiaweather.DataModel.SeaPointWeather;

/**
 * Reads the sea temperature table: one SeaPointWeather per station row (the header row, autom 0,
 * is skipped) with its latest reading, the last cell holding a number.
 */
public class SeaWeatherParser
{
	public ArrayList<SeaPointWeather> parse(InputStream is) throws Exception
	{
		ArrayList<SeaPointWeather> points = new ArrayList<>();
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
		NodeList rows = doc.getElementsByTagName("Podatci");

		for (int i = 0; i < rows.getLength(); i++)
		{
			Element row = (Element) rows.item(i);
			Element station = (Element) row.getElementsByTagName("Postaja").item(0);
			if (station == null || "0".equals(station.getAttribute("autom")))
				continue;

			SeaPointWeather point = new SeaPointWeather();
			point.name = station.getTextContent().trim();
			NodeList cells = row.getElementsByTagName("Termin");
			for (int j = 0; j < cells.getLength(); j++)
			{
				try
				{
					point.dayWeather.temperatureCurrent = Float.parseFloat(cells.item(j).getTextContent().trim());
				}
				catch (NumberFormatException e)
				{
					// an empty cell or "-" keeps the earlier reading
				}
			}
			points.add(point);
		}
		return points;
	}
}
