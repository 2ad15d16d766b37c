/*
 * Checks under Robolectric that the highscore screen fetches scores over HTTP, fills its table
 * rows, marks the chosen period button and reports a missing connection. Before each test a
 * HighscoreServer starts on a free loopback port, and the JVM's http.proxyHost and http.proxyPort
 * point at it, so the app's requests reach it whatever host they name. After each test the server
 * stops and both properties are cleared. Scores reach the server through
 * InternetSync.uploadHighscore, and the table is read back row by row through row and entry.
 */
package dalrilix.highscore;

import static evlara.de.LeonardFrog.LeonardFrogTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evlara.de.LeonardFrog.R;
import highscoreserver.HighscoreServer;

@RunWith(RobolectricTestRunner.class)
public class A_ShowHighscoreTest {

	/**
	 * A new server is made for every test, so each test starts with an empty score list.
	 */
	private HighscoreServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the server take any free port, which is then read back for the proxy
		// settings.
		server = new HighscoreServer(0);
		proxy(server.getPort());
		// Zeroes every slot of Global.hs_lastfetched, so a value left by an earlier test can't
		// satisfy the week test's wait for slot 0 to turn positive.
		Arrays.fill(Global.hs_lastfetched, 0);
	}

	@After
	public void stopServer() {
		server.stop();
		// Clearing both properties keeps later tests in the same JVM from sending HTTP through the
		// stopped server's port.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * HttpURLConnection reads these standard properties, so plain HTTP from this JVM goes through
	 * the given loopback port.
	 */
	private static void proxy(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/**
	 * The listener counts the latch of one down; await returns false, and the assertion fails, if
	 * that doesn't happen within ten seconds.
	 */
	private static void upload(String name, int score, String comment) throws InterruptedException {
		InternetSync sync = new InternetSync();
		CountDownLatch uploaded = new CountDownLatch(1);
		sync.setHighscoreReadyListener(dayweekmonth -> uploaded.countDown());
		sync.uploadHighscore(name, score, comment);
		assertTrue(uploaded.await(10, TimeUnit.SECONDS));
	}

	/**
	 * Returns the text of the view with the given id in table child x, or null when that row is
	 * not VISIBLE; the tests take null to mean the screen shows no entry there.
	 */
	private static String row(A_ShowHighscore list, int x, int id) {
		View row = ((TableLayout) list.findViewById(R.id.tl_HighscoreEntries)).getChildAt(x);
		return row.getVisibility() == View.VISIBLE ? ((TextView) row.findViewById(id)).getText().toString() : null;
	}

	/** Rank, name, date, comment and score of one row. */
	private static List<String> entry(A_ShowHighscore list, int x) {
		return Arrays.asList(row(list, x, R.id.tv_count), row(list, x, R.id.tv_name), row(list, x, R.id.tv_date),
				row(list, x, R.id.tv_comment), row(list, x, R.id.tv_score));
	}

	/**
	 * The cast assumes a ColorDrawable background. The tests expect rgb(200, 200, 255) on the
	 * chosen period and rgb(100, 100, 100) on the others.
	 */
	private static int colour(A_ShowHighscore list, int button) {
		return ((ColorDrawable) list.findViewById(button).getBackground()).getColor();
	}

	@Test
	public void submittedScoreIsUploadedAndShownInTheDayList() throws Exception {
		// Anna's score is uploaded before the screen opens, so the day list has to show it
		// together with the score handed in by the intent.
		upload("Anna", 500, "");

		Intent submitted = new Intent(RuntimeEnvironment.getApplication(), A_ShowHighscore.class)
				.putExtra("name", "Leonard").putExtra("score", 1230).putExtra("comment", "wet feet");
		A_ShowHighscore list = Robolectric.buildActivity(A_ShowHighscore.class, submitted).setup().get();
		// Waits for the second row, because both entries must be shown before the checks.
		waitFor(() -> row(list, 1, R.id.tv_name) != null);

		// Both entries arrived during this test, so their date column is expected to read today in
		// dd.MM.yyyy form.
		String today = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
		// Leonard's 1230 ranks above Anna's 500 because the server sorts by best score first.
		assertEquals(Arrays.asList("1)", "Leonard", today, "wet feet", "1230"), entry(list, 0));
		assertEquals(Arrays.asList("2)", "Anna", today, "", "500"), entry(list, 1));
		// Only two entries exist, so the third row stays hidden.
		assertEquals(null, row(list, 2, R.id.tv_name));
		assertEquals(Color.rgb(200, 200, 255), colour(list, R.id.btn_day));
	}

	@Test
	public void weekAndMonthButtonsShowTheirListsAndMarkTheChoice() throws Exception {
		A_ShowHighscore list = Robolectric.buildActivity(A_ShowHighscore.class).setup().get();
		// Waits until the day list has been fetched and its button marked; the server is still
		// empty, so the first row is hidden.
		waitFor(() -> Global.hs_lastfetched[0] > 0 && colour(list, R.id.btn_day) == Color.rgb(200, 200, 255));
		assertEquals(null, row(list, 0, R.id.tv_name));

		// Freddy is uploaded after the day list came, so it only shows once the week button
		// fetches again.
		upload("Freddy", 70, "toxic");
		list.findViewById(R.id.btn_week).performClick();
		waitFor(() -> "Freddy".equals(row(list, 0, R.id.tv_name)) && colour(list, R.id.btn_week) == Color.rgb(200, 200, 255));
		assertEquals(Color.rgb(100, 100, 100), colour(list, R.id.btn_day));
		// The test expects Global.hs_count[1] to hold the size of the week list, here one entry.
		assertEquals(1, Global.hs_count[1]);

		list.findViewById(R.id.btn_month).performClick();
		waitFor(() -> colour(list, R.id.btn_month) == Color.rgb(200, 200, 255));
		assertEquals("Freddy", row(list, 0, R.id.tv_name));
		assertEquals(Color.rgb(100, 100, 100), colour(list, R.id.btn_week));
	}

	@Test
	public void withoutConnectionTheListSaysSo() throws Exception {
		// The ServerSocket takes a free port and closes when the try block ends, leaving a port
		// where nothing listens, so the proxy connection is refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			proxy(closed.getLocalPort());
		}
		A_ShowHighscore list = Robolectric.buildActivity(A_ShowHighscore.class).setup().get();
		// The message is expected in the comment column of the first row, with no second row
		// shown.
		waitFor(() -> "There is no internet connection to see the highscore!".equals(row(list, 0, R.id.tv_comment)));
		assertEquals(null, row(list, 1, R.id.tv_comment));
	}
}
