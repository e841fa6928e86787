/*
 * Robolectric tests of OrderFragment's switching. They cover the login panel while logged out, the
 * lists appearing after a later login, and the buyer and seller radio buttons. They also cover the
 * My tab's shortcuts choosing a side and page, reloading for a second user after logout, and
 * shortcuts still working after an earlier MainActivity is destroyed. side and current find a side
 * fragment among OrderFragment's children and read its ViewPager page.
 */
package com.ralleren.Fragment.Order;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.ralleren.Activity.LoginActivity;
import com.ralleren.Activity.MainActivity;
import com.ralleren.AppTest;
import com.ralleren.Fragment.More.MoreFragment;
import com.ralleren.Fragment.My.MyFragment;
import com.ralleren.Fragment.Order.Buyer.BuyerFragment;
import com.ralleren.Fragment.Order.Seller.SellerFragment;
import com.ralleren.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import server.State;

import static com.ralleren.Activity.Index.Rows.click;
import static com.ralleren.Activity.Index.Rows.names;
import static com.ralleren.Fragment.Order.Orders.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h3000dp")
public class OrderFragmentTest extends AppTest {

    @Test
    public void loginPanelListsAfterLoginSegmentsShortcutsAndAnotherUser() throws Exception {
        // Orders.user supplies a token so routes can be called before the app logs in. orders[1]
        // (学习宝) is paid, and 城市生活网 stays unpaid.
        State.User buyer = Orders.user(server, "13800000071");
        Orders.pay(buyer, Orders.make(server, buyer, "友情链接", "城市生活网", "学习宝")[1]);

        // No login precedes the build, so the tab shows layout_login and hides contain.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();   // logged out at the start
        click(main.findViewById(R.id.LL_order));
        assertTrue(tab(main, OrderFragment.class, R.id.layout_login).isShown());
        assertFalse(tab(main, OrderFragment.class, R.id.contain).isShown());
        click(tab(main, OrderFragment.class, R.id.btn_login));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The login happens after the screen exists, so the tab must hide its panel and load its
        // lists without being rebuilt.
        login("13800000071");                                      // logged in after the app started
        assertFalse(tab(main, OrderFragment.class, R.id.layout_login).isShown());
        RecyclerView all = page(main, BuyerFragment.class, 0);
        waitFor(() -> names(all).size() == 2);
        // The first page lists both orders, each with its status.
        assertTrue(texts(all).containsAll(Arrays.asList("学习宝", "已付款", "城市生活网", "待付款")));
        RecyclerView unpaid = page(main, BuyerFragment.class, 1);   // swiping to another page
        waitFor(() -> names(unpaid).equals(Arrays.asList("城市生活网")));

        // Choosing the seller side must show SellerFragment and hide the buyer's list.
        click(tab(main, OrderFragment.class, R.id.rbt_seller));
        assertTrue(side(main, SellerFragment.class).getView().isShown());
        assertFalse(all.isShown());

        // The My tab's shortcuts: 故障中 of the seller side, 已付款 of the buyer side
        click(main.findViewById(R.id.LL_my));
        // The Fault shortcut opens the Order tab on the seller side, page 3. The missed_single
        // shortcut then checks the buyer button and selects page 2.
        click(tab(main, MyFragment.class, R.id.Fault));
        assertTrue(tab(main, OrderFragment.class, R.id.contain).isShown());
        assertEquals(3, current(main, SellerFragment.class));
        click(main.findViewById(R.id.LL_my));
        click(tab(main, MyFragment.class, R.id.missed_single));
        assertTrue(((RadioButton) tab(main, OrderFragment.class, R.id.rbt_buyer)).isChecked());
        assertEquals(2, current(main, BuyerFragment.class));
        RecyclerView paid = page(main, BuyerFragment.class, 2);
        waitFor(() -> names(paid).equals(Arrays.asList("学习宝")));
        assertTrue(paid.isShown());

        // The same paid-list view object must end up showing only the second user's order, which
        // proves the lists reload for the new account.
        State.User other = Orders.user(server, "13800000076");    // logging out, and in as another user
        Orders.pay(other, Orders.make(server, other, "友情链接", "健康百科")[0]);
        click(main.findViewById(R.id.LL_more));
        click(tab(main, MoreFragment.class, R.id.btn_loginout));
        click(main.findViewById(R.id.LL_order));
        assertTrue(tab(main, OrderFragment.class, R.id.layout_login).isShown());
        login("13800000076");
        waitFor(() -> names(paid).equals(Arrays.asList("健康百科")));
    }

    @Test
    public void aClosedMainScreenLeavesTheShortcutsWorking() throws Exception {
        login("13800000077");
        // An earlier MainActivity with the Order tab opened is destroyed, and settle then delivers
        // its outstanding answers to the closed screen.
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        click(closed.get().findViewById(R.id.LL_order));
        closed.pause().stop().destroy();
        settle();                                                 // its pending answers come to a closed screen
        MainActivity main = myTab();
        // The new screen's shortcut must still switch to the seller side's page 3.
        click(tab(main, MyFragment.class, R.id.Fault));          // the shortcut's broadcast
        assertEquals(3, current(main, SellerFragment.class));
    }

    /** The buyer or seller side of the Order tab. */
    private static Fragment side(MainActivity main, Class<?> side) {
        // Returns the first child of exactly the given class under any OrderFragment; subclasses
        // do not match, and finding none fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child.getClass() == side) {
                        return child;
                    }
                }
            }
        }
        throw new AssertionError();
    }

    /** The page the side's ViewPager shows. */
    private static int current(MainActivity main, Class<?> side) {
        // The index of the page the side's ViewPager shows, e.g. 3 on the seller side after the
        // Fault shortcut.
        return ((ViewPager) side(main, side).getView().findViewById(R.id.viewpager)).getCurrentItem();
    }
}
