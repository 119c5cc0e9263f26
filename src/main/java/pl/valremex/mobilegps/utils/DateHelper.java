package pl.valremex.mobilegps.utils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

import pl.valremex.mobilegps.Constants;

/**
 * Klasa zawierająca metody pomocnicze z obsługą czasu.
 */
public class DateHelper
{
	public static final String TAG = "DateHelper";

	private static final PeriodFormatter formatter = new PeriodFormatterBuilder()
			.minimumPrintedDigits(2)
			.printZeroAlways()
			.appendHours()
			.appendSeparator(":")
			.appendMinutes()
			.toFormatter();

	private static final PeriodFormatter formatterWithUnits = new PeriodFormatterBuilder()
			.minimumPrintedDigits(2)
			.appendHours()
			.appendSeparatorIfFieldsBefore("h")
			.appendMinutes()
			.appendSeparatorIfFieldsBefore("m")
			.toFormatter();

	public static final int SECOND_IN_MILLIS = 1000;
	public static final int MINUTE_IN_MILLIS = 60 * SECOND_IN_MILLIS;
	public static final int MINUTE_IN_SECONDS = 60;
	public static final int HOUR_IN_MINUTES = 60;
	public static final int HOUR_IN_MILLIS = 60 * MINUTE_IN_MILLIS;
	public static final int HOUR_IN_SECONDS = 60 * MINUTE_IN_SECONDS;
	public static final int DAY_IN_MILLIS = 24 * HOUR_IN_MILLIS;
	public static final int DAY_IN_SECONDS = 24 * HOUR_IN_SECONDS;
	public static final int MAX_DAY_MILLIS = DAY_IN_MILLIS - SECOND_IN_MILLIS;
	public static final int MAX_DAY_SECONDS = DAY_IN_SECONDS - 1;
	public static final int WEEK_IN_MILLIS = 7 * DAY_IN_MILLIS;

	public static final int DAY_IN_MINUTES = 24 * HOUR_IN_MINUTES;
	public static final int MAX_DAY_MINUTES = DAY_IN_MINUTES - 1;
	public static final int MAX_MINUTE_MILLIS = MINUTE_IN_MILLIS - SECOND_IN_MILLIS;

	/**
	 * Konvertuje {@link LocalDate} na timestamp w milisekundach
	 *
	 * @param localDate
	 * 		czas jako {@link LocalDate}
	 *
	 * @return timestamp w milisekundach
	 */
	public static long toMillis(LocalDate localDate)
	{
		return localDate.toDateTimeAtStartOfDay(DateTimeZone.UTC).getMillis();
	}

	/**
	 * Konvertuje {@link LocalDate} na timestamp w sekundach
	 *
	 * @param localDate
	 * 		czas jako {@link LocalDate}
	 *
	 * @return timestamp w sekundach
	 */
	public static int toSeconds(LocalDate localDate)
	{
		return toSeconds(toMillis(localDate));
	}

	/**
	 * Konvertuje {@link LocalDateTime} na timestamp w milisekundach
	 *
	 * @param localDateTime
	 * 		czas jako {@link LocalDateTime}
	 *
	 * @return timestamp w milisekundach
	 */
	public static long toMillis(LocalDateTime localDateTime)
	{
		return localDateTime.toDateTime(DateTimeZone.UTC).getMillis();
	}

	/**
	 * Konvertuje {@link LocalDateTime} na timestamp w milisekundach
	 *
	 * @param localDateTime
	 * 		czas jako {@link LocalDateTime}
	 *
	 * @return timestamp w milisekundach
	 */
	public static long toMillis(LocalDateTime localDateTime, DateTimeZone timeZone)
	{
		return localDateTime.toDateTime(timeZone).getMillis();
	}

	/**
	 * Konwertuje timestamp w milisekundach na czas, a następnie formatuje na datę w podanym formacie
	 *
	 * @param timeInMillis
	 * 		timestamp w milisekundach
	 * @param pattern
	 * 		wzorzec formatu wynikowego
	 *
	 * @return sformatowana data jako {@link String}
	 */
	public static String toString(long timeInMillis, String pattern)
	{
		return toString(toLocalDateTime(timeInMillis), pattern);
	}

	/**
	 * Konwertuje timestamp w milisekundach na datę {@link LocalDate}
	 *
	 * @param timeInMillis
	 * 		timestamp w milisekundach
	 *
	 * @return obiekt {@link LocalDate}
	 */
	public static LocalDate toLocalDate(long timeInMillis)
	{
		return new LocalDate(timeInMillis, DateTimeZone.UTC);
	}

	/**
	 * Konwertuje timestamp w milisekundach na datę i czas {@link LocalDateTime}
	 *
	 * @param timeInMillis
	 * 		timestamp w milisekundach
	 *
	 * @return obiekt {@link LocalDateTime}
	 */
	public static LocalDateTime toLocalDateTime(long timeInMillis)
	{
		return new LocalDateTime(timeInMillis, DateTimeZone.UTC);
	}

	public static LocalDateTime toLocalDateTime(long timeInMillis, DateTimeZone timeZone)
	{
		return new LocalDateTime(timeInMillis, timeZone);
	}

	/**
	 * Tworzy sformatowany obieg tekstowy na podstawie bieżącego czasu i podanego wzorca
	 *
	 * @param pattern
	 * 		wzorzec formatu
	 *
	 * @return data jako {@link String}
	 */
	public static String currentDateForPattern(String pattern)
	{
		return toString(System.currentTimeMillis(), pattern);
	}

	/**
	 * @return bieżący czas jako timestamp w sekundach
	 */
	public static int currentTimeSeconds()
	{
		return toSeconds(System.currentTimeMillis());
	}

	/**
	 * Formatuje przekazany obiekt {@link LocalDateTime} wedle przekazanego wzorca
	 *
	 * @param localDateTime
	 * 		czas jako {@link LocalDateTime}
	 * @param pattern
	 * 		wzorzec formatu
	 *
	 * @return sformatowana data jako {@link String}
	 */
	public static String toString(LocalDateTime localDateTime, String pattern)
	{
		return localDateTime.toString(DateTimeFormat.forPattern(pattern));
	}

	/**
	 * Formatuje przekazany obiekt {@link LocalDateTime} wedle przekazanego wzorca tak, aby odpowiadał podanemu w
	 * parametrze {@link Locale}
	 *
	 * @param localDateTime
	 * 		czas jako {@link LocalDateTime}
	 * @param pattern
	 * 		wzorzec formatu
	 * @param locale
	 * 		obiekt {@link Locale} z preferowanymi ustawieniami
	 *
	 * @return sformatowana data jako {@link String}
	 */
	public static String toString(LocalDateTime localDateTime, String pattern, Locale locale)
	{
		return localDateTime.toString(DateTimeFormat.forPattern(pattern).withLocale(locale));
	}

	/**
	 * Formatuje przekazany obiekt {@link LocalDate} wedle przekazanego wzorca
	 *
	 * @param localDate
	 * 		datat jako {@link LocalDate}
	 * @param pattern
	 * 		wzorzec formatu
	 *
	 * @return sformatowana data jako {@link String}
	 */
	public static String toString(LocalDate localDate, String pattern)
	{
		if (localDate == null) return null;
		return localDate.toString(DateTimeFormat.forPattern(pattern));
	}

	/**
	 * Formatuje przekazany obiekt {@link LocalDate} wedle przekazanego wzorca tak, aby odpowiadał podanemu w
	 * parametrze {@link Locale}
	 *
	 * @param localDate
	 * 		data jako {@link LocalDate}
	 * @param pattern
	 * 		wzorzec formatu
	 * @param locale
	 * 		obiekt {@link Locale} z preferowanymi ustawieniami
	 *
	 * @return sformatowana data jako {@link String}
	 */
	public static String toString(LocalDate localDate, String pattern, Locale locale)
	{
		if (localDate == null) return null;
		return localDate.toString(DateTimeFormat.forPattern(pattern).withLocale(locale));
	}

	/**
	 * Konwertuje datę w postaci {@link String} na obiekt {@link LocalDate} wedle wzorca pattern
	 *
	 * @param date
	 * 		data jako {@link String}
	 * @param pattern
	 * 		wzorzec formatu
	 *
	 * @return obiekt {@link LocalDate}
	 */
	public static LocalDate parseToLocalDate(String date, String pattern)
	{
		return LocalDate.parse(date, DateTimeFormat.forPattern(pattern));
	}

	/**
	 * Konwertuje czas w postaci {@link String} na timsstamp w milisekundach
	 *
	 * @param date
	 * 		data jako {@link String}
	 * @param pattern
	 * 		wzorzec formatu
	 *
	 * @return timestamp w milisekundach
	 */
	public static long parseToMillis(String date, String pattern, DateTimeZone zoneId)
	{
		DateTime dt = DateTime.parse(date, DateTimeFormat.forPattern(pattern).withZone(zoneId));
		return dt.getMillis();
	}

	public static DateTime parseToDateTime(String date, String pattern, DateTimeZone zone)
	{
		return DateTime.parse(date, DateTimeFormat.forPattern(pattern).withZone(zone));
	}

	/**
	 * Konwertuje podany czas jako długość okresu w sekundach na okres w milisekundach
	 *
	 * @param seconds
	 * 		czas jako long (sekund)
	 *
	 * @return okres w milisekundach
	 */
	public static long toMillis(long seconds)
	{
		return TimeUnit.SECONDS.toMillis(seconds);
	}

	/**
	 * Konwertuje podany czas jako długość okresu w milisekundach na okres w sekundach
	 *
	 * @param millis
	 * 		czas jako long (milisekund)
	 *
	 * @return okres w sekundach
	 */
	public static int toSeconds(long millis)
	{
		return (int) TimeUnit.MILLISECONDS.toSeconds(millis);
	}

	/**
	 * Konwertuje podany czas jako długość okresu w milisekundach na okres w minutach (zaokrąglony)
	 *
	 * @param millis
	 * 		czas jako long (milisekund)
	 *
	 * @return okres w minutach
	 */
	public static int toMinutes(long millis)
	{
		long modulusMillis = millis % MINUTE_IN_MILLIS;
		if (modulusMillis >= MINUTE_IN_MILLIS / 2)
		{
			millis += MINUTE_IN_MILLIS - modulusMillis;
		}

		return (int) TimeUnit.MILLISECONDS.toMinutes(millis);
	}

	/**
	 * Przekazany w milisekundach czas konwertuje na minuty dnia.
	 *
	 * @param millis
	 * 		czas jako milisekund
	 *
	 * @return minuty dnia.
	 */
	public static int toMinutesOfDay(long millis)
	{
		return toMinutes(toLocalDateTime(millis).getMillisOfDay());
	}

	/**
	 * Konwertuje podany czas jako długość okresu w milisekundach na okres w minutach
	 *
	 * @param millis
	 * 		czas jako long (milisekund)
	 *
	 * @return okres w minutach
	 */
	public static int toMinutesFloor(long millis)
	{
		return (int) TimeUnit.MILLISECONDS.toMinutes(millis);
	}

	/**
	 * Konwertuje czas zawarty w obiekcie {@link LocalDateTime} na liczbę minut (zaokrągloną) liczoną w UTC.
	 *
	 * @param localDateTime
	 * 		czas jako obiekt {@link LocalDateTime}
	 *
	 * @return liczba minut.
	 */
	public static int toMinutes(LocalDateTime localDateTime)
	{
		return toMinutes(toMillis(localDateTime));
	}

	/**
	 * Konwertuje datę zawartą w obiekcie {@link LocalDate} na liczbę minut (zaokrągloną) liczoną w UTC.
	 *
	 * @param localDate
	 * 		data jako obiekt {@link LocalDate}
	 *
	 * @return liczba minut.
	 */
	public static int toMinutes(LocalDate localDate)
	{
		return toMinutes(toMillis(localDate));
	}

	/**
	 * Formatuje podaną liczbę minut jako tekst w formacie HH:mm.
	 *
	 * @param minutes
	 * 		liczba minut
	 *
	 * @return czas jako {@link String}
	 */
	public static String toHHmmString(long minutes)
	{
		Duration duration = Duration.standardMinutes(minutes);
		return formatter.print(duration.toPeriod());
	}

	/**
	 * Formatuje podaną liczbę minut jako tekst w formacie 00h00m.
	 *
	 * @param minutes
	 * 		liczba minut
	 *
	 * @return czas jako {@link String}
	 */
	public static String to00h00mString(long minutes)
	{
		Duration duration = Duration.standardMinutes(minutes);
		return formatterWithUnits.print(duration.toPeriod());
	}

	/**
	 * Na podstawie dwóch dat tworzy tablicę z sekundami doby dla każdego dnia pomiędzy (łącznie)
	 *
	 * @param from
	 * 		data od
	 * @param to
	 * 		data do
	 *
	 * @return tablica z sekundami doby dla każdego dnia pomiędzy (łącznie)
	 */
	public static int[] daysBetween(LocalDate from, LocalDate to)
	{
		long fromSeconds = toSeconds(from);
		long secondsBetween = toSeconds(to) - fromSeconds;

		int[] result = new int[secondsBetween > 0 ? (int) (secondsBetween / DAY_IN_SECONDS) + 1 : 0];

		for (int i = 0; i < result.length; i++)
		{
			result[i] = (int) (i * DAY_IN_SECONDS + fromSeconds);
		}

		return result;
	}

	/**
	 * Zwraca czas przesunięcia od UTC
	 *
	 * @param dateMillis
	 * 		czas jako long (milisekundy)
	 * @param zoneId
	 * 		identyfikator strefy czasowej
	 *
	 * @return czas przesunięcia w milisekundach
	 */
	public static int getOffset(long dateMillis, DateTimeZone zoneId)
	{
		return zoneId.getOffset(dateMillis);
	}

	public static DateTime toDateTime(long timeInUTC, DateTimeZone zoneId)
	{
		return new DateTime(timeInUTC, zoneId);
	}

	public static DateTime fromLocalMillis(long millis, DateTimeZone zoneId)
	{
		return toLocalDateTime(millis).toDateTime(zoneId);
	}

	public static String getTimeForChat(DateTime dateTime)
	{
		if (dateTime == null) return "??";
		return dateTime.toString("HH:mm");
	}

	public static String formatTimeForDriverCard(DateTime dateTime)
	{
		String format;
		LocalDateTime now = LocalDateTime.now(Constants.TIME_ZONE);

		if (now.getYear() == dateTime.getYear())
		{
			if (now.getMonthOfYear() == dateTime.getMonthOfYear())
			{
				if (now.getDayOfMonth() == dateTime.getDayOfMonth())
				{
					format = dateTime.toString("HH:mm");
				}
				else
				{
					format = dateTime.toString("EEE, dd\nHH:mm");
				}
			}
			else
			{
				format = dateTime.toString("dd MMM\nHH:mm");
			}
		}
		else
		{
			format = dateTime.toString("dd MMM yyyy\nHH:mm");
		}

		return format;
	}

	public static String formatTimeForTachoBle(DateTime dateTime)
	{
		String format;
		LocalDateTime now = LocalDateTime.now(Constants.TIME_ZONE);

		if (now.getYear() == dateTime.getYear())
		{
			if (now.getMonthOfYear() == dateTime.getMonthOfYear())
			{
				if (now.getDayOfMonth() == dateTime.getDayOfMonth())
				{
					format = dateTime.toString("HH:mm:ss");
				}
				else
				{
					format = dateTime.toString("EEE, dd\nHH:mm");
				}
			}
			else
			{
				format = dateTime.toString("dd MMM\nHH:mm");
			}
		}
		else
		{
			format = dateTime.toString("dd MMM yyyy\nHH:mm");
		}

		return format;
	}

	public static String formatTimeForTacho(DateTime dateTime)
	{
		String format;
		LocalDateTime now = LocalDateTime.now(Constants.TIME_ZONE);

		if (now.getYear() == dateTime.getYear())
		{
			if (now.getMonthOfYear() == dateTime.getMonthOfYear())
			{
				if (now.getDayOfMonth() == dateTime.getDayOfMonth())
				{
					format = dateTime.toString("HH:mm");
				}
				else
				{
					format = dateTime.toString("EEE, dd\nHH:mm");
				}
			}
			else
			{
				format = dateTime.toString("dd MMM\nHH:mm");
			}
		}
		else
		{
			format = dateTime.toString("dd MMM yyyy\nHH:mm");
		}

		return format;
	}

	public static String formatTimeForLocView(DateTime dateTime)
	{
		String format;
		LocalDateTime now = LocalDateTime.now(Constants.TIME_ZONE);

		if (now.getYear() == dateTime.getYear())
		{
			if (now.getMonthOfYear() == dateTime.getMonthOfYear())
			{
				if (now.getDayOfMonth() == dateTime.getDayOfMonth())
				{
					format = dateTime.toString(" HH:mm:ss");
				}
				else
				{
					format = dateTime.toString(" EEE dd, HH:mm:ss");
				}
			}
			else
			{
				format = dateTime.toString(" dd MMM HH:mm:ss");
			}
		}
		else
		{
			format = dateTime.toString(" dd MMM yyyy HH:mm");
		}

		return format;
	}
}
