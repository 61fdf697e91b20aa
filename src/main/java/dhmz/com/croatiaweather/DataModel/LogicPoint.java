package dhmz.com.croatiaweather.DataModel;

/**
 * A point in logical (drawing) coordinates, as Utility.normaliseLine builds them.
 */
public class LogicPoint
{
	public double x;
	public double y;
	public double z;


	public LogicPoint(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
