/* The start: plays a game's part against the SDK, under Robolectric, with the SDK server stand-in from
 * stubs/ on the address in channel_config.xml. Arguments: the player's name and ID number. Not a test. */
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.gartavia.container.SdkTestBase;
import com.gartavia.utils.JuHeConstants;
import com.gartavia.utils.JuHePayInfo;
import com.weldatra.server.SdkServerStandIn;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.shadows.ShadowAlertDialog;

public class Start extends SdkTestBase {
	/**
	 * Index into heard of the first callback not yet printed. show moves it up to heard.size(),
	 * and each await compares heard.size() with it to notice a new callback.
	 */
	private int shown;

	/** The test runs in Robolectric's class loader: the arguments go there as properties. */
	public static void main(String[] args) {
		// With fewer than two arguments this throws ArrayIndexOutOfBoundsException before any test
		// runs.
		System.setProperty("start.name", args[0]);
		System.setProperty("start.id", args[1]);
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(Start.class);
		// Failures are printed with their traces, then the exit status is 0 when the test passed
		// and 1 otherwise.
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Prints what the game's callbacks heard since the last call. */
	private void show(String job) {
		for (; shown < heard.size(); shown++) System.out.println(job + ": " + heard.get(shown));
	}

	@Test
	public void play() throws Exception {
		await(() -> adReporter != null);
		System.out.println("GDTAction.init: " + adReporter);
		show("doChannelInit");
		login();
		show("doChannelLogin");
		confirm(openShiMing(2), System.getProperty("start.name"), System.getProperty("start.id"));
		// Either a callback arrives or a dialog appears first. When heard has not grown, the
		// dialog's message is printed, its positive button is clicked, and the wait resumes for
		// the callback.
		await(() -> heard.size() > shown || ShadowAlertDialog.getLatestAlertDialog() != null);
		if (heard.size() == shown) {
			System.out.println("doChannelShiMing dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			await(() -> heard.size() > shown);
		}
		show("doChannelShiMing");
		String[] jobs = { JuHeConstants.JUHE_DATA_CREATE_ROLE, JuHeConstants.JUHE_DATA_ROLE_LEVELUP, JuHeConstants.JUHE_DATA_ROLE_LOGIN };
		// level runs from 1 to 3 and picks jobs[level - 1], so role1 is created at level 1,
		// levelled up to 2, then entered at 3.
		for (int level = 1; level <= jobs.length; level++) {
			// String.valueOf turns a missing role into "null", so the wait ends as soon as the
			// server's record for role1 changes, including when it first appears.
			String before = String.valueOf(SdkServerStandIn.role("role1"));
			submit("role1", String.valueOf(level), jobs[level - 1]);
			await(() -> !before.equals(String.valueOf(SdkServerStandIn.role("role1"))));
			System.out.println("doChannelSubmitGameData " + jobs[level - 1] + ": the server keeps " + SdkServerStandIn.role("role1"));
		}
		JuHePayInfo payInfo = new JuHePayInfo();
		payInfo.setProductName("60 gems");
		payInfo.setProductPrice("6");
		payInfo.setJuHeOrderId("order-1");
		container.doChannelPay(payInfo, this);
		await(() -> heard.size() > shown);
		show("doChannelPay");
		System.out.println("doChannelAppExit: confirmed, the process ends");
		// The exit dialog's positive button is clicked next, and idling the main looper runs what
		// that click posted.
		container.doChannelAppExit(() -> System.out.println("ChannelSDKExit"));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
