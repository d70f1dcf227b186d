/*
 * Seeds two withdrawal requests through the API, rejecting the first with an admin remark. It then
 * checks that the requests screen lists them newest first with amount, status and remarks. It also
 * checks that the toolbar action opens the withdraw screen, and that an empty history shows only a
 * message.
 */
package com.ralsatia.games;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatia.games.Utils.Util;
import com.ralsatia.games.activities.MainActivity;
import com.ralsatia.games.activities.WithdrawFundsActivity;
import com.ralsatia.games.activities.WithdrawlRequestsActivity;
import com.ralsatia.games.rest.ApiClient;
import com.ralsatia.games.rest.ApiInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalRequestsTest extends AppHarness {

    @Test
    public void storedRequestsListedAndNewRequestOpensWithdraw() throws Exception {
        signIn();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // A payment detail must exist before the API will take the withdrawal requests below.
        api.updatePaymentDetails(StubServer.USER_ID, "", "", "", "9000011111", "", "").execute();
        api.withdrawPaymentRequest(StubServer.USER_ID, "600").execute();
        // The first request, of 600, is rejected with remark "Wrong number" before the 700 one is
        // made.
        server.decideRequest(server.paymentRequests().get(0).get("id"), false, "Wrong number");
        api.withdrawPaymentRequest(StubServer.USER_ID, "700").execute();

        MainActivity main = start(MainActivity.class);
        waitFor(() -> Util.getAppSettings(context) != null);
        shadowOf(main).clickMenuItem(R.id.action_withdrawal_requests);
        WithdrawlRequestsActivity list = next(main, WithdrawlRequestsActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // Two rows are expected, with the 700 request first, so the list runs newest first.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // The empty-list message stays blank while there are rows.
        assertEquals("", text(list, R.id.tvMsg));
        View newest = row(rv, 0), oldest = row(rv, 1);
        assertEquals("₹ 700", text(newest, R.id.tvAmount));
        assertEquals("Pending", text(newest, R.id.tvStatus));
        assertEquals("₹ 600", text(oldest, R.id.tvAmount));
        assertEquals("Rejected", text(oldest, R.id.tvStatus));
        assertEquals("Wrong number", text(oldest, R.id.tvAdminRemarks));

        settle();
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        // The toolbar's action view is clicked directly, because the action is a custom view
        // rather than a plain menu item.
        MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.action_new_lead)).performClick();
        next(list, WithdrawFundsActivity.class);
    }

    @Test
    public void noRequestsShowsMessage() throws Exception {
        signIn();
        WithdrawlRequestsActivity list = start(WithdrawlRequestsActivity.class);
        // With no stored requests, the list is empty and tvMsg carries the empty message.
        waitFor(() -> text(list, R.id.tvMsg).equals("No Payment Requests Found!"));
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
