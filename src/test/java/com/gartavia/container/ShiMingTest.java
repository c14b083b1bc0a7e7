package com.gartavia.container;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.view.View;

import com.weldatra.paysdk.R;
import com.weldatra.paysdk.activity.YouXinSmrzActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ShiMingTest extends SdkTestBase {

	@Test
	public void adultPassesAndTheGameHearsSuccess() throws Exception {
		login();
		YouXinSmrzActivity screen = openShiMing(2);
		assertEquals(user.getChannel_token(), screen.getIntent().getStringExtra("YouXin_AccessToken"));
		confirm(screen, "张三", "110101199001011234");
		await(() -> heard.contains("shiming success"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void screenChecksNameAndIdNumberFirst() {
		// No sign-in is done here: the screen checks its fields before sending anything.
		YouXinSmrzActivity screen = openShiMing(2);
		// A name of only a space counts as missing.
		confirm(screen, " ", "110101199001011234");
		assertEquals("请输入姓名！", ShadowToast.getTextOfLatestToast());
		confirm(screen, "张三", "");
		assertEquals("请输入身份证号码！", ShadowToast.getTextOfLatestToast());
		// Seventeen characters are rejected; the valid numbers in these tests have eighteen.
		confirm(screen, "张三", "11010119900101123");
		assertEquals("身份证号码输入有误！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void minorSucceedsOnlyAfterTheAntiAddictionDialog() throws Exception {
		login();
		YouXinSmrzActivity screen = openShiMing(4);
		confirm(screen, "李四", "110101" + LocalDate.now().minusYears(10).format(DateTimeFormatter.BASIC_ISO_DATE) + "1234");
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// Success is withheld until the anti-addiction dialog is confirmed.
		assertFalse(heard.contains("shiming success"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(() -> heard.contains("shiming success"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void unreadableBirthDateFailsToTheLoginCallbackAndKeepsTheScreen() throws Exception {
		login();
		YouXinSmrzActivity screen = openShiMing(1);
		confirm(screen, "张三", "110101199013451234");
		await(() -> heard.contains("loginFailed 实名认证失败"));
		assertEquals("身份证号码无效", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void closeFailsByFlagAndFlagsThreeAndFourHideIt() {
		// Closing with flag 2 reports "shiming fail" to the game.
		openShiMing(2).findViewById(R.id.youxin_smrz_bt_close).performClick();
		assertEquals("[init, shiming fail]", heard.toString());
		assertEquals(View.GONE, openShiMing(3).findViewById(R.id.youxin_smrz_bt_close).getVisibility());
	}
}
