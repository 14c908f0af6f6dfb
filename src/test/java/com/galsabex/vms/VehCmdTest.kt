/*
 * Sends each tracker command from the app's UI and checks the bytes a test server receives.
 * Helpers walk the view tree to find and click rows and texts, scrolling lists until the wanted
 * text appears. openCommandList navigates from login to the vehicle's command list, and
 * sendAndAwait presses confirm and waits for the frame. result closes the result dialog and checks
 * that the app is back on the command list, which lets a test open the next command straight away.
 * The last test checks that refused input sends nothing beyond login and heartbeat frames.
 */
package com.galsabex.vms

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsabex.vms.net.tcp.TcpApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import platform.Frame
import java.util.concurrent.ConcurrentHashMap

/** Commands and settings sent to a vehicle's tracker (HQ-001, ip 013800000030), from the app's start. */
class VehCmdTest : AppTest() {

    /**
     * Lists root and all its descendants depth first, each parent before its children, so callers
     * can search the whole window.
     */
    private fun views(root: View = activity.window.decorView): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Matches by prefix, and only among views actually on screen, so a hidden copy of a label is
     * skipped.
     */
    private fun shown(text: String) =
        views().firstOrNull { it.isShown && (it as? TextView)?.text?.toString()?.startsWith(text) == true }

    /** The shown view whose text starts with [text], once it is there, scrolling lists down to it. */
    private fun scrollTo(text: String): View {
        waitUntil {
            // While the text is missing, every shown list scrolls one step further and false is
            // returned so that waitUntil polls again; a ListView jumps to its last visible row,
            // and a RecyclerView moves by half its height.
            shown(text) != null || false.also {
                views().filter { it.isShown }.forEach { if (it is ListView) it.setSelection(it.lastVisiblePosition) else if (it is RecyclerView) it.scrollBy(0, it.height / 2) }
            }
        }
        return shown(text)!!
    }

    /** Clicks the list row showing [text]. */
    private fun clickRow(text: String) {
        var row = scrollTo(text)
        // Climbs from the matched text to the ListView's direct child, since getPositionForView
        // and performItemClick take the row itself.
        while (row.parent !is ListView) row = row.parent as View
        val list = row.parent as ListView
        val pos = list.getPositionForView(row)
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos))
        idle(500)
    }

    /** Clicks the view showing [text] (or its clickable parent). */
    private fun clickText(text: String) {
        var v = scrollTo(text)
        // The matched text may sit inside a clickable container, so the click goes to the nearest
        // clickable ancestor.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        idle(300)
    }

    private fun tap(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /** Login -> drawer vehicle groups -> Head office -> HQ-001 -> terminal settings. */
    private fun openCommandList() {
        login()
        drawer(R.id.nav_veh_group_list)
        idle(500)
        clickRow("Head office")
        clickRow("HQ-001")
        // The terminal settings action in the vehicle screen's menu opens that vehicle's command
        // list.
        shadowOf(activity).clickMenuItem(R.id.action_terminal_settings)
        idle(500)
    }

    private fun openCommand(command: Int) {
        openCommandList()
        clickRow(activity.getString(command))
    }

    private fun sendAndAwait(cmd: Int): Frame {
        click(R.id.btn_confirm)
        // Every command frame must carry the selected vehicle's ip and a valid checksum; a frame
        // missing after 5 s fails on the !!.
        return server.awaitFrame(cmd, 5000)!!.also { assertEquals("013800000030", it.ip); assertTrue(it.checksumOk) }
    }

    /**
     * Body bytes as uppercase hex, two digits each: 120 sent in two bytes reads "0078".
     */
    private fun hex(f: Frame) = f.body.joinToString("") { "%02X".format(it) }

    /** Waits for the result dialog, reads its message, presses OK; the app is back on the command list. */
    private fun result(timeoutMs: Long = 30_000): String {
        val title = activity.getString(R.string.title_result)
        // Polls until the newest dialog is showing with the result title, so that an earlier
        // dialog such as the password prompt is not taken for it.
        waitUntil(timeoutMs) { ShadowAlertDialog.getLatestAlertDialog()?.let { it.isShowing && shadowOf(it).title == title } == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val message = shadowOf(dialog).message.toString()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(500)
        assertEquals(R.id.veh_cmd_fragment, nav.currentDestination?.id)
        return message
    }

    private val success get() = activity.getString(R.string.msg_config_success)

    @Test
    fun accOnAndOffIntervals() {
        openCommand(R.string.text_acc_on_interval)
        type(R.id.interval, "120")
        // The interval goes out as a two-byte big-endian number: 120 = 0x0078.
        assertEquals("0078", hex(sendAndAwait(0x34)))
        assertEquals(success, result())
        clickRow(activity.getString(R.string.text_acc_off_interval))
        type(R.id.interval, "3")
        // The ACC-off interval uses one byte and its own command 0x70: 3 = 03.
        assertEquals("03", hex(sendAndAwait(0x70)))
        assertEquals(success, result())
    }

    @Test
    fun overSpeed() {
        openCommand(R.string.text_over_speed_settings)
        type(R.id.over_speed, "90")
        // 90 is sent in one byte, 0x5A.
        assertEquals("5A", hex(sendAndAwait(0x3F)))
        assertEquals(success, result())
        // two requests pending at once: each gets the confirmation carrying its own vehicle's ip
        val answers = ConcurrentHashMap<String, String>()
        // Calls the API directly for two ips at once. Each callback records the ip of the reply it
        // got, or none for a null reply, in a concurrent map that the callbacks fill while the
        // test polls its size.
        for (ip in listOf("013800000030", "013800000012")) TcpApi.setOverSpeed(ip, 90) { answers[ip] = it?.ip ?: "none" }
        waitUntil { answers.size == 2 }
        assertEquals(mapOf("013800000030" to "013800000030", "013800000012" to "013800000012"), answers.toMap())
    }

    @Test
    fun timezoneHalfHourAndNegative() {
        openCommand(R.string.text_timezone_settings)
        type(R.id.timezone, "5:30")
        // Hours and minutes form H*100+M in two big-endian bytes: 5:30 gives 530 = 0x0212.
        assertEquals("0212", hex(sendAndAwait(0x18))) // 530
        assertEquals(success, result())
        clickRow(activity.getString(R.string.text_timezone_settings))
        type(R.id.timezone, "-8")
        // 800 is 0x0320, and the top bit 0x8000 marks a negative offset, giving 0x8320.
        assertEquals("8320", hex(sendAndAwait(0x18))) // sign bit + 800
        assertEquals(success, result())
    }

    @Test
    fun noConfirmationIn30sSaysFailed() {
        openCommand(R.string.text_over_speed_settings)
        server.stop() // the centre goes away: nothing will confirm
        type(R.id.over_speed, "90")
        click(R.id.btn_confirm)
        // Waits up to 60 s because the failure dialog only comes after 30 s pass without a
        // confirmation.
        assertEquals(activity.getString(R.string.msg_config_failed), result(60_000))
    }

    @Test
    fun dispatchTextInGb2312OrAscii() {
        openCommand(R.string.text_dispatch_info)
        type(R.id.info, "你好")
        // Text is encoded as GB2312 by default: the two characters become C4E3 and BAC3.
        assertEquals("C4E3BAC3", hex(sendAndAwait(0x3A)))
        assertEquals(success, result())
        clickRow(activity.getString(R.string.text_dispatch_info))
        // In ASCII mode each character is one byte: G = 47, o = 6F.
        tap(R.id.ascii)
        type(R.id.info, "Go")
        assertEquals("476F", hex(sendAndAwait(0x3A)))
        assertEquals(success, result())
    }

    @Test
    fun oilOffAndOnAskThePassword() {
        openCommandList()
        // Both fuel commands ask for a password in a dialog rather than opening an edit screen,
        // and their frames carry an empty body.
        for ((row, cmd) in listOf("Cut off fuel" to 0x39, "Restore fuel" to 0x38)) {
            clickRow(row)
            val ask = ShadowAlertDialog.getLatestAlertDialog()
            ask.findViewById<EditText>(android.R.id.edit).setText("admin123")
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle(300)
            assertEquals(0, server.awaitFrame(cmd, 5000)!!.body.size)
            assertEquals(success, result())
        }
    }

    @Test
    fun smsAlertSwitches() {
        openCommand(R.string.text_sms_management)
        clickText("ACC on/off") // position 7 -> bit 15, on top of the default 0..6 -> bits 8..14
        clickText("Robbery") // position 0 off -> bit 8 cleared
        // 0xFE00 has bits 9..15 set: the defaults with bit 8 cleared and bit 15 added.
        assertEquals("FE00", hex(sendAndAwait(0x45)))
        assertEquals(success, result())
    }

    @Test
    fun adminNumber() {
        openCommand(R.string.text_admin_notice)
        type(R.id.phone, "0412345678")
        // The number travels as its ASCII digits, not as BCD.
        assertEquals("0412345678", String(sendAndAwait(0x16).body, Charsets.US_ASCII))
        assertEquals(success, result())
    }

    @Test
    fun adcSpeedAndGadFlag() {
        openCommand(R.string.text_anti_disconnection_function)
        type(R.id.speed_limit, "60")
        tap(R.id.gad)
        // The first byte is the speed limit, 60 = 0x3C; the second byte is 02 with the GAD switch
        // ticked.
        assertEquals("3C02", hex(sendAndAwait(0x20)))
        assertEquals(success, result())
    }

    @Test
    fun utpSpeedLimit() {
        openCommand(R.string.text_up_tamper_proof_function)
        type(R.id.speed_limit, "80")
        // 80 = 0x50, in one byte.
        assertEquals("50", hex(sendAndAwait(0x22)))
        assertEquals(success, result())
    }

    @Test
    fun configData() {
        openCommand(R.string.text_config_data)
        // Each field is edited in its own dialog, opened by clicking the field's title.
        fun edit(title: Int, value: String) {
            clickText(activity.getString(title))
            val d = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            d.findViewById<EditText>(android.R.id.edit)!!.setText(value)
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle(300)
        }
        edit(R.string.label_owner_name, "Li Lei")
        edit(R.string.pref_max_speed, "120")
        edit(R.string.pref_calibrated_speed, "70000")
        clickText(activity.getString(R.string.label_fitting_date))
        val picker = ShadowAlertDialog.getLatestAlertDialog()
        picker.findViewById<DatePicker>(R.id.date_picker).updateDate(2024, 2, 15)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(300)
        val body = sendAndAwait(0x25).body
        // The body is labelled text lines, and blank fields keep their labels. MAX SPEED holds 120
        // as the single char 0x78, and CALIBRATION holds 70000 = 0x011170 as three bytes.
        val expected = "VEHICLE NO:H-001\nLIMITER SERIAL:013800000030\nOWNER NAME:Li Lei\nOWNER ID:\nOWNER PHONE:\n" +
            "AGENT NAME:\nAGENT PHONE:\nMAX SPEED:\u0078\nCALIBRATION:\u0001\u0011\u0070\nFITTING DATE:2024-03-15\nFITTING CENTRE:\n"
        // ISO-8859-1 maps each byte to one char, so the binary values survive the comparison.
        assertEquals(expected, String(body, Charsets.ISO_8859_1))
        assertEquals(success, result())
    }

    @Test
    fun oilParametersByTableThenByPercent() {
        openCommand(R.string.text_oil_params_settings)
        type(R.id.oil_suddenly_fall, "20")
        val rows = view<RecyclerView>(R.id.recycler_view)
        // Scrolls before looking up the holder, since only bound rows have one; each call fetches
        // the holder afresh.
        fun row(i: Int): View = rows.scrollToPosition(i).let { idle(); rows.findViewHolderForAdapterPosition(i)!!.itemView }
        for ((i, v) in listOf("10" to "30", "20" to "60", "30" to "90").withIndex()) {
            click(R.id.add)
            row(i).findViewById<EditText>(R.id.scale).setText(v.first)
            row(i).findViewById<EditText>(R.id.fuel).setText(v.second)
        }
        // Deleting the middle row leaves 10,30 and 30,90, which the server gets as one string of
        // pairs.
        row(1).findViewById<View>(R.id.delete).performClick()
        idle(300)
        click(R.id.btn_confirm)
        assertEquals(success, result())
        assertEquals("10,30;30,90", server.oilSettings()[30]!!.get("Oils").asString)
        assertEquals(20, server.oilSettings()[30]!!.get("StealOil").asInt)

        clickRow(activity.getString(R.string.text_oil_params_settings))
        type(R.id.oil_suddenly_fall, "15")
        // In percent mode only the capacity is sent, as the single pair 0,60.
        tap(R.id.percent)
        type(R.id.fuel_capatity, "60")
        click(R.id.btn_confirm)
        assertEquals(success, result())
        assertEquals("0,60", server.oilSettings()[30]!!.get("Oils").asString)
    }

    @Test
    fun inputChecksRefuseAndSendNothing() {
        openCommand(R.string.text_acc_on_interval)
        fun refused(field: Int, text: String, tip: Int) {
            type(field, text)
            click(R.id.btn_confirm)
            assertEquals(activity.getString(tip), ShadowToast.getTextOfLatestToast())
            ShadowToast.reset()
        }
        fun next(command: Int) { click(R.id.btn_close); idle(300); clickRow(activity.getString(command)) }
        // 2 and 301 lie outside the accepted ACC-on interval, and 6 is refused for the ACC-off
        // interval.
        refused(R.id.interval, "2", R.string.tips_interval_input_error)
        refused(R.id.interval, "301", R.string.tips_interval_input_error)
        next(R.string.text_acc_off_interval)
        refused(R.id.interval, "6", R.string.tips_interval_input_error)
        next(R.string.text_timezone_settings)
        // Empty input, 15 and -13 out of range, a :15 offset and a decimal point are each refused.
        refused(R.id.timezone, "", R.string.tips_timezone_empty)
        refused(R.id.timezone, "15", R.string.tips_timezone_illegal)
        refused(R.id.timezone, "-13", R.string.tips_timezone_illegal)
        refused(R.id.timezone, "8:15", R.string.tips_timezone_illegal)
        refused(R.id.timezone, "12.5", R.string.tips_timezone_illegal)
        next(R.string.text_admin_notice)
        refused(R.id.phone, "", R.string.tips_phone_error)
        next(R.string.text_oil_params_settings)
        refused(R.id.oil_suddenly_fall, "", R.string.tips_param_error)
        tap(R.id.percent)
        refused(R.id.oil_suddenly_fall, "20", R.string.tips_param_error) // percent without capacity
        tap(R.id.percent)
        // Adding a second row while the first is still empty is refused with the same tip.
        click(R.id.add)
        click(R.id.add)
        assertEquals(activity.getString(R.string.tips_param_error), ShadowToast.getTextOfLatestToast())
        refused(R.id.oil_suddenly_fall, "20", R.string.tips_param_error) // a row not filled
        click(R.id.btn_close); idle(300)
        clickRow("Cut off fuel")
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        ask.findViewById<EditText>(android.R.id.edit).setText("wrong")
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(300)
        assertEquals(activity.getString(R.string.tips_pwd_input_error), ShadowToast.getTextOfLatestToast())
        idle(1000)
        // Only login and heartbeat frames reached the server, and no oil settings were stored.
        assertEquals(emptyList<Frame>(), server.received().filter { it.cmd != 0xA3 && it.cmd != 0xB1 })
        assertEquals(emptyMap<Int, Any>(), server.oilSettings())
    }
}
