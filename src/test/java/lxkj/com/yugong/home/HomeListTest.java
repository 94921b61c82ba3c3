/*
 * Tests the home tab, the item lists, the home feeds and search by first publishing data through
 * the server's commands, then opening screens and reading what their adapters bind. Every test
 * starts from users(), which adds a viewer and a publisher and logs the viewer in. Rows are read
 * through row() and column(), which bind adapter positions directly rather than reading laid-out
 * children, so rows off screen count too. Filter panels and type menus are reached as the most
 * recent pop-up window, so each must be read right after the click that opens it. Tests that
 * change the static home city rely on homeCity() to put it back.
 */
package lxkj.com.yugong.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lxkj.com.yugong.AppConsts;
import lxkj.com.yugong.AppTest;
import lxkj.com.yugong.GlobalBeans;
import lxkj.com.yugong.R;
import lxkj.com.yugong.biz.EventCenter;
import lxkj.com.yugong.city.CityBean;
import lxkj.com.yugong.city.PinyinUtil;
import lxkj.com.yugong.server.AccountCmds;
import lxkj.com.yugong.server.Rec;
import lxkj.com.yugong.ui.activity.MainActivity;
import lxkj.com.yugong.ui.activity.NaviActivity;
import lxkj.com.yugong.ui.fragment.WebFra;
import lxkj.com.yugong.ui.fragment.home.HomeGzFra;
import lxkj.com.yugong.ui.fragment.home.HomeHelpFra;
import lxkj.com.yugong.ui.fragment.home.HomeSkillFra;
import lxkj.com.yugong.ui.fragment.home.HomeTaskFra;
import lxkj.com.yugong.ui.fragment.home.SelectCityFra;
import lxkj.com.yugong.ui.fragment.login.LoginFra;
import lxkj.com.yugong.ui.fragment.main.HomeFra;
import lxkj.com.yugong.ui.fragment.search.SearchFra;
import lxkj.com.yugong.ui.fragment.skill.SkillDetailFra;
import lxkj.com.yugong.utils.SharePrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The home tab with its follow and help feeds, choosing a city, the task, skill, space
 * and advance lists with their filters and pages, the home task and skill feeds, and search with
 * its history, against items published through the server stand-in's own cmds.
 */
public class HomeListTest extends AppTest {
    /**
     * The logged-in user in most tests; some tests switch the login to another user and back.
     */
    private Rec viewer;
    /**
     * Holds "isauth" 2, which the follow feed shows as personal verification; its phone number's
     * last four digits appear in the name "用户0002" the screens show.
     */
    private Rec poster;

    /** A logged-in viewer who has been through the guide, and a verified person who publishes. */
    @Before
    public void users() {
        viewer = AccountCmds.addUser(server.store(), "13800000001", "x");
        poster = AccountCmds.addUser(server.store(), "13800000002", "x").with("isauth", "2");
        // Logging in comes before any screen is started, since startApp() and the lists read the
        // saved uid.
        loginAs(viewer.s("uid"));
        // Saves the guide flag as already seen, matching the doc above.
        SharePrefUtil.saveBoolean(RuntimeEnvironment.getApplication(), AppConsts.ISGUIDE, true);
    }

    /**
     * AppConsts.city is static and outlives a test, and choosing a city or sending a city change
     * rewrites it, so every test ends by setting it back to the default the other tests expect.
     */
    @After
    public void homeCity() {
        AppConsts.city = "郑州市";
    }

    /**
     * A user with no follows gets an empty follow list with its scroll view shown, while a
     * follower sees only the followed user's help in the current city.
     */
    @Test
    public void homeTabShowsFollowedUsersHelpInTheCityAndNotices() throws IOException {
        // Publishes the project and so receives the application below; the marquee is read while
        // logged in as this user.
        Rec company = AccountCmds.addUser(server.store(), "13800000003", "x").with("isauth", "5");
        String project = putProject(company, "社区团购");
        call(viewer, "addfollowuser", "auid", poster.s("uid"));
        // The task should not appear in the follow feed; only the Zhengzhou help does.
        task(poster, "修剪草坪", "300", "2", "101", "郑州市");
        // A help in another city, so the follow and help feeds must leave it out.
        help(poster, "北京求助", "北京市");
        help(poster, "寻找走失老人", "郑州市");
        // The application to the company's project is what puts the project-signup notice into the
        // marquee asserted below.
        call(poster, "applyentrepreneurship", "entrepreneurshipid", project, "name", "张三", "phone", "13800000002",
                "remarks", "想加盟");
        loginAs(company.s("uid"));

        MainActivity main = startApp();
        assertTrue(visibleTexts(main.findViewById(R.id.marqueeView)).contains("创业项目报名"));
        View follows = page(main, HomeGzFra.class);
        assertEquals(Collections.emptyList(), column(list(follows), R.id.tvUserName));
        assertEquals(View.VISIBLE, follows.findViewById(R.id.scrollView).getVisibility());

        loginAs(viewer.s("uid"));
        main = startApp();
        follows = page(main, HomeGzFra.class);
        assertEquals(Arrays.asList("用户0002"), column(list(follows), R.id.tvUserName));
        assertEquals(Arrays.asList("寻找走失老人"), column(list(follows), R.id.tvTitle));
        assertEquals(Arrays.asList("个人认证"), column(list(follows), R.id.tvUserAuth));
        assertEquals(Arrays.asList("寻找走失老人"), column(list(page(main, HomeHelpFra.class)), R.id.tvTitle));

        // Exactly one picture is loaded into the home background view.
        assertEquals(1, loadedPictures(main.findViewById(R.id.ivHomeBg)));
        click(main, R.id.ivHomeBg);
        NaviActivity web = follow(main);
        assertTrue(screen(web) instanceof WebFra);
        // The background opens a web screen whose url is the server's base url with "page/about"
        // appended.
        assertEquals(server.baseUrl() + "page/about", screen(web).getArguments().getString("url"));
    }

    @Test
    public void followFeedAsksAGuestToLogIn() {
        // Blanks the saved uid, so the follow feed's empty picture is expected to lead to the
        // login screen instead of a list.
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), AppConsts.UID, "");
        MainActivity main = launch(MainActivity.class, null);
        page(main, HomeGzFra.class).findViewById(R.id.iv_kong).performClick();
        assertTrue(screen(follow(main)) instanceof LoginFra);
    }

    /**
     * Checks the city picker's letter bar and that picking a city both sets the static city and
     * reloads the help feed.
     */
    @Test
    public void choosingACityByItsLetterReloadsTheHomeFeeds() {
        help(poster, "郑州求助", "郑州市");
        help(poster, "上海求助", "上海市");
        MainActivity main = startApp();
        assertEquals("郑州市", text(main, R.id.tvCity));
        assertEquals(Arrays.asList("郑州求助"), column(list(page(main, HomeHelpFra.class)), R.id.tvTitle));
        // Waits until the home tab has loaded the complete city list sorted by first letter; the
        // picker reads that list, so opening it earlier could show a partial one.
        waitUntil(this::citiesSorted);

        click(main, R.id.tvCity);
        NaviActivity pick = follow(main);
        SelectCityFra cities = screen(pick);
        assertEquals("郑州市", text(pick, R.id.tv_city_location));
        // A city starting with C must sit in the C block, at or after C's first position and
        // before D's.
        int changsha = cities.citys.stream().map(CityBean::getCitysName).collect(Collectors.toList()).indexOf("长沙市");
        assertTrue(changsha >= cities.adapter.getLetterPosition("C") && changsha < cities.adapter.getLetterPosition("D"));
        View bar = pick.findViewById(R.id.letter_bar);
        // The bar's inner height is split into 26 equal letter rows and S is the 19th, index 18,
        // so its centre lies 18.5/26 of the way down. With height 520 and no padding, that is 520
        // × 18.5 / 26 = 370.
        float rowOfS = bar.getPaddingTop() + (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) * 18.5f / 26;
        // A single ACTION_DOWN at the bar's horizontal middle is enough for the bar to report the
        // touched letter.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, rowOfS, 0));
        settle();
        int firstOfS = cities.adapter.getLetterPosition("S");
        assertEquals("上海市", cities.citys.get(firstOfS).getCitysName());
        // The city just before the first S must start with an earlier letter, proving the S block
        // begins exactly at that position.
        assertTrue(PinyinUtil.getFirstLetter(cities.citys.get(firstOfS - 1).getCitysName()).compareTo("S") < 0);
        // Reads the holder the RecyclerView has laid out for that position, since the tap must
        // reach the real row's click listener.
        RecyclerView.ViewHolder shown = ((RecyclerView) pick.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(firstOfS);
        shown.itemView.findViewById(R.id.tvCityName).performClick();
        settle();

        // Choosing a city closes the picker, sets the static city, and leaves the home help feed
        // showing only that city's help.
        assertTrue(pick.isFinishing());
        assertEquals("上海市", AppConsts.city);
        assertEquals(Arrays.asList("上海求助"), column(list(page(main, HomeHelpFra.class)), R.id.tvTitle));
    }

    /**
     * Four tasks are published, one of them in Beijing, so the default list shows only the three
     * Zhengzhou tasks, newest first.
     */
    @Test
    public void taskListSortsScreensFiltersByClassAndShowsAds() throws IOException {
        Rec company = AccountCmds.addUser(server.store(), "13800000003", "x").with("isauth", "5");
        // A put project is on hand while the list loads; the list's second row shows the ad
        // picture and the first does not.
        putProject(company, "社区团购");
        task(poster, "设计海报", "300", "2", "101", "郑州市");
        task(poster, "设计标志", "800", "1", "102", "郑州市");
        task(poster, "开发网站", "5000", "0", "201", "郑州市");
        task(poster, "北京任务", "100", "2", "101", "北京市");
        NaviActivity tasks = fromHome(R.id.tvRwk);
        View list = tasks.findViewById(R.id.xRecyclerView);
        assertEquals(Arrays.asList("开发网站", "设计标志", "设计海报"), column(list, R.id.tvTitle));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ivAd).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.ivAd).getVisibility());

        choose(tasks, R.id.flZntj, R.id.tvSort4, R.id.tvConfirm);
        // The expected order matches ascending budget: 300, 800, 5000.
        assertEquals(Arrays.asList("设计海报", "设计标志", "开发网站"), column(list, R.id.tvTitle));
        click(tasks, R.id.flSx);
        View screen = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) screen.findViewById(R.id.etScreen4)).setText("1000");
        screen.findViewById(R.id.tvTj2).performClick();
        screen.findViewById(R.id.tvConfirm).performClick();
        settle();
        assertEquals(Arrays.asList("设计海报", "设计标志"), column(list, R.id.tvTitle));
        click(tasks, R.id.flFl);
        View classes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Parent class 0 with child 1 leaves only the task published with sid "102".
        itemClick(classes.findViewById(R.id.lvParent), 0);
        itemClick(classes.findViewById(R.id.lvChild), 1);
        assertEquals(Arrays.asList("设计标志"), column(list, R.id.tvTitle));
        // Filters combine: with the class filter still set, the only remaining task has conditions
        // "1", so tvTj0 leaves nothing and the list is hidden.
        choose(tasks, R.id.flSx, R.id.tvTj0, R.id.tvConfirm);
        assertEquals(View.GONE, list.getVisibility());
    }

    /**
     * Checks the empty state, a first page of ten, the next page after scrolling, and that a
     * pull-to-refresh replaces the rows instead of appending.
     */
    @Test
    public void emptyFirstPageThenPagesOfTen() throws ReflectiveOperationException {
        NaviActivity tasks = fromHome(R.id.tvRwk);
        assertEquals(View.GONE, tasks.findViewById(R.id.xRecyclerView).getVisibility());
        assertEquals(View.VISIBLE, tasks.findViewById(R.id.iv_kong).getVisibility());

        for (int i = 1; i <= 12; i++) {
            // Twelve tasks are two more than a page of ten, so a second page has to be loaded.
            task(poster, "任务" + i, "100", "2", "101", "郑州市");
        }
        tasks = fromHome(R.id.tvRwk);
        RecyclerView list = tasks.findViewById(R.id.xRecyclerView);
        assertEquals(10, column(list, R.id.tvTitle).size());
        loadMore(list);
        assertEquals(12, column(list, R.id.tvTitle).size());
        // Rows run newest first, so the first published task ends up last, at index 11.
        assertEquals("任务1", column(list, R.id.tvTitle).get(11));

        // The refresh listener sits in SwipeRefreshLayout's private mListener field, so reflection
        // is used to fire a pull without a touch gesture.
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(tasks.findViewById(R.id.swipe_ly))).onRefresh();
        settle();
        List<String> titles = column(list, R.id.tvTitle);
        // If the refresh appended its first page to the existing rows, titles would repeat and the
        // distinct count would fall below the size.
        assertEquals(titles.size(), titles.stream().distinct().count());
    }

    @Test
    public void skillListSortsByPriceAndFiltersByClass() {
        skill(poster, "平面设计服务", "200", "101");
        skill(poster, "网站开发服务", "3000", "201");
        skill(poster, "标志设计服务", "500", "102");
        NaviActivity skills = fromHome(R.id.tvJnk);
        View list = skills.findViewById(R.id.xRecyclerView);
        // Newest first by default; prices are shown with two decimals after a currency sign.
        assertEquals(Arrays.asList("标志设计服务", "网站开发服务", "平面设计服务"), column(list, R.id.tvName));
        assertEquals(Arrays.asList("¥500.00", "¥3000.00", "¥200.00"), column(list, R.id.tvMoney));

        choose(skills, R.id.flZntj, R.id.tvSort4, R.id.tvConfirm);
        // Ascending money: 200, 500, 3000.
        assertEquals(Arrays.asList("平面设计服务", "标志设计服务", "网站开发服务"), column(list, R.id.tvName));
        click(skills, R.id.flFl);
        View classes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Parent 1 with child 0 leaves only the skill with sid "201", whose fid is "2".
        itemClick(classes.findViewById(R.id.lvParent), 1);
        itemClick(classes.findViewById(R.id.lvChild), 0);
        assertEquals(Arrays.asList("网站开发服务"), column(list, R.id.tvName));
    }

    @Test
    public void spaceListSortsByPriceAndFiltersByClass() {
        // The last argument is the city; the Beijing space must not reach the Zhengzhou list.
        space(poster, "临街商铺", "8000", "2", "郑州市");
        space(poster, "共享办公室", "1500", "1", "郑州市");
        space(poster, "北京办公室", "900", "1", "北京市");
        NaviActivity spaces = fromHome(R.id.tvKj);
        View list = spaces.findViewById(R.id.xRecyclerView);
        assertEquals(Arrays.asList("共享办公室", "临街商铺"), column(list, R.id.tvTitle));

        choose(spaces, R.id.flZntj, R.id.tvSort3, R.id.tvConfirm);
        // tvSort3 puts the 8000 space before the 1500 one, a descending order by money.
        assertEquals(Arrays.asList("临街商铺", "共享办公室"), column(list, R.id.tvTitle));
        click(spaces, R.id.flFl);
        View classes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Choosing a parent class and confirming without a child keeps only the space with fid
        // "1".
        itemClick(classes.findViewById(R.id.lvParent), 0);
        classes.findViewById(R.id.tvConfirm).performClick();
        settle();
        assertEquals(Arrays.asList("共享办公室"), column(list, R.id.tvTitle));
    }

    @Test
    public void advanceListSortsByViewsAndScreensByPublisher() {
        Rec company = AccountCmds.addUser(server.store(), "13800000003", "x").with("isauth", "5");
        String law = advance(company, "法律咨询服务", "300", "201");
        advance(company, "职业考证培训", "1000", "102");
        // Fetching one advance's detail as the viewer gives it a view that the other lacks, so
        // sorting by views puts it first.
        call(viewer, "advancedsdetail", "advancedsid", law);
        NaviActivity advances = fromHome(R.id.tvJj);
        View list = advances.findViewById(R.id.xRecyclerView);
        // Newest first before any sort is chosen.
        assertEquals(Arrays.asList("职业考证培训", "法律咨询服务"), column(list, R.id.tvTitle));

        choose(advances, R.id.flZntj, R.id.tvSort5, R.id.tvConfirm);
        assertEquals(Arrays.asList("法律咨询服务", "职业考证培训"), column(list, R.id.tvTitle));
        choose(advances, R.id.flSx, R.id.tvLx0, R.id.tvConfirm);
        // No advance matches tvLx0, so the list is hidden.
        assertEquals(View.GONE, list.getVisibility());
        click(advances, R.id.flSx);
        View screen = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        screen.findViewById(R.id.tvLx1).performClick();
        ((TextView) screen.findViewById(R.id.etScreen3)).setText("500");
        screen.findViewById(R.id.tvConfirm).performClick();
        settle();
        // tvLx1 with 500 typed keeps only the 1000-priced advance and drops the 300 one.
        assertEquals(Arrays.asList("职业考证培训"), column(list, R.id.tvTitle));
    }

    @Test
    public void homeTaskAndSkillFeedsFollowTheCity() {
        task(poster, "郑州任务", "300", "2", "101", "郑州市");
        task(poster, "北京任务", "300", "2", "101", "北京市");
        String skill = skill(poster, "平面设计服务", "200", "101");
        NaviActivity feed = open(HomeTaskFra.class, null);
        View list = feed.findViewById(R.id.xRecyclerView);
        assertEquals(Arrays.asList("郑州任务"), column(list, R.id.tvTitle));
        // The feed re-reads the static city only after the city-change event is sent and the main
        // looper settles.
        AppConsts.city = "北京市";
        GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_CHANGECITY);
        settle();
        assertEquals(Arrays.asList("北京任务"), column(list, R.id.tvTitle));

        NaviActivity skills = open(HomeSkillFra.class, null);
        RecyclerView skillList = skills.findViewById(R.id.xRecyclerView);
        assertEquals(Arrays.asList("平面设计服务"), column(skillList, R.id.tvName));
        // Tapping a skill row starts a NaviActivity that carries the detail fragment's class name
        // and the skill's id as extras.
        row(skillList, 0).findViewById(R.id.item).performClick();
        Intent detail = shadowOf(skills).getNextStartedActivity();
        assertEquals(SkillDetailFra.class.getName(), detail.getStringExtra(NaviActivity.FRAGMENT_CLASS));
        assertEquals(skill, detail.getStringExtra("skillsid"));
    }

    @Test
    public void searchesEveryKindAndKeepsTheHistory() throws IOException {
        // The company also gets a user type and an end date thirty days ahead, along with the
        // verification level.
        Rec company = AccountCmds.addUser(server.store(), "13800000003", "x").with("isauth", "5")
                .with("usertype", "1").with("endtime", LocalDate.now().plusDays(30).toString());
        task(poster, "设计海报", "300", "2", "101", "郑州市");
        skill(poster, "海报设计服务", "200", "101");
        space(poster, "海报墙面出租", "800", "2", "郑州市");
        advance(company, "海报设计培训", "1000", "101");
        call(company, "addcircles", "title", "海报设计圈", "content", "交流海报设计", "images", picture("pic.png"), "fid", "1");
        MainActivity main = startApp();
        click(main, R.id.llSearch);
        NaviActivity search = follow(main);
        // The search screen starts on the task type.
        assertEquals("任务", text(search, R.id.tvType));
        assertEquals(Arrays.asList("设计海报"), search(search, "海报", R.id.tvTitle));

        // Each entry holds the type to pick, the words to search, the row view to read, and the
        // single title expected.
        Object[][] kinds = {
                {R.id.tvSkill, "海报", R.id.tvName, "海报设计服务"},
                {R.id.tvSpace, "海报", R.id.tvTitle, "海报墙面出租"},
                {R.id.tvAdvance, "海报", R.id.tvTitle, "海报设计培训"},
                {R.id.tvUser, "0003", R.id.tvUserName, "用户0003"},
                {R.id.tvCircle, "海报", R.id.tvTitle, "海报设计圈"}};
        for (Object[] kind : kinds) {
            click(search, R.id.tvType);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById((Integer) kind[0]).performClick();
            settle();
            // Every pass searches from the same search screen after switching its type, so the
            // word 海报 is searched five times in all.
            assertEquals(Arrays.asList(kind[3]), search(search, (String) kind[1], (Integer) kind[2]));
        }

        Bundle tasks = new Bundle();
        tasks.putInt("type", 1);
        NaviActivity again = open(SearchFra.class, tasks);
        View history = again.findViewById(R.id.fl_history);
        // Though searched several times, the word appears only once in a freshly opened screen's
        // history.
        assertEquals(Arrays.asList("海报"), visibleTexts(history));
        ((android.view.ViewGroup) history).getChildAt(0).performClick();
        NaviActivity result = follow(again);
        assertEquals("海报", text(result, R.id.etSearch));
        assertEquals(Arrays.asList("设计海报"), column(result.findViewById(R.id.xRecyclerView), R.id.tvTitle));
    }

    /**
     * Checks that a blank search is refused and that a search without matches still saves its
     * words.
     */
    @Test
    public void blankSearchIsRefusedAndNoMatchShowsNothing() {
        task(poster, "设计海报", "300", "2", "101", "郑州市");
        Bundle tasks = new Bundle();
        tasks.putInt("type", 1);
        NaviActivity search = open(SearchFra.class, tasks);
        // Spaces only, so the screen must treat the text as blank after trimming.
        type(search, R.id.etSearch, "  ");
        click(search, R.id.ivSearch);
        assertEquals("搜索內容不能為空", lastToast());
        // No result screen is started for a blank search.
        assertNull(shadowOf(search).getNextStartedActivity());

        assertEquals(Collections.emptyList(), search(search, "没有的词", R.id.tvTitle));
        // A search with no results still saves its words to the history a new search screen shows.
        assertEquals(Arrays.asList("没有的词"), visibleTexts(open(SearchFra.class, tasks).findViewById(R.id.fl_history)));
    }

    // ---- moves

    /** The home tab of the app as it starts for the logged-in user, with a screen it opens. */
    private NaviActivity fromHome(int entry) {
        // Every call starts the app again, so a list opened this way loads fresh data.
        MainActivity main = startApp();
        click(main, entry);
        return follow(main);
    }

    /** The view of the home tab's page of the given class. */
    private static View page(MainActivity main, Class<? extends Fragment> cls) {
        // The home tab is looked up by its "home" tag, and its pages are the child fragments of
        // that fragment.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("home");
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    private static View list(View page) {
        return page.findViewById(R.id.xRecyclerView);
    }

    /** Opens a panel and taps its views in turn. */
    private void choose(NaviActivity activity, int opener, int... taps) {
        // The panel is taken as the latest pop-up, so it must be read right after the opener is
        // clicked; the taps run in order, then one settle lets the reload finish.
        click(activity, opener);
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int tap : taps) {
            panel.findViewById(tap).performClick();
        }
        settle();
    }

    /** Searches the words from a search screen and answers the result screen's rows. */
    private List<String> search(NaviActivity search, String words, int column) {
        // follow() takes the activity the search icon started, so the results are read from the
        // new result screen rather than from the search screen.
        type(search, R.id.etSearch, words);
        click(search, R.id.ivSearch);
        NaviActivity result = follow(search);
        return column(result.findViewById(R.id.xRecyclerView), column);
    }

    /** Scrolls to the end of the list and lets it ask for its next page. */
    private void loadMore(RecyclerView list) {
        // Scrolls to the adapter's last position, then reports the scroll as idle, the state the
        // list checks before asking for its next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
    }

    /** Whether the home tab has read every city of the app's list and sorted them by letter. */
    private boolean citiesSorted() {
        List<String> letters = new ArrayList<>();
        // A letter is taken for every city in the list the home tab holds.
        for (Object city : HomeFra.citys.toArray()) {
            letters.add(PinyinUtil.getFirstLetter(((lxkj.com.yugong.city.CityBean) city).getCitysName()));
        }
        List<String> sorted = new ArrayList<>(letters);
        Collections.sort(sorted);
        // The list must be non-empty, as long as the asset's list, and in the same order as its
        // letters sorted.
        return !letters.isEmpty() && letters.size() == cityCount() && letters.equals(sorted);
    }

    private static int cityCount() {
        // Counts the top-level entries in the allcity.json asset, the full city list the home tab
        // is expected to load.
        try (Reader in = new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open("allcity.json"), "UTF-8")) {
            return new Gson().fromJson(in, List.class).size();
        } catch (IOException e) {
            // A read failure fails the test rather than making the count zero.
            throw new AssertionError(e);
        }
    }

    // ---- rows

    /** The list's row (0 the first) as its adapter binds it. */
    private static View row(View list, int index) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = adapter(list);
        // Position 0 is skipped, so row 0 binds adapter position 1.
        int position = index + 1;
        // Creates and binds a fresh holder, so the row is read even when it is off screen.
        RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The text of one view in every row of the list, as its adapter binds them. */
    private static List<String> column(View list, int id) {
        List<String> texts = new ArrayList<>();
        // The adapter's count is taken as the data rows plus two positions: with three rows, a
        // count of 5 runs i from 0 to 2, binding positions 1 to 3.
        for (int i = 0; i + 2 < adapter(list).getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.Adapter<RecyclerView.ViewHolder> adapter(View list) {
        return ((RecyclerView) list).getAdapter();
    }

    // ---- state, set up through the server's cmds

    private Map<String, Object> call(Rec user, String cmd, Object... fields) {
        // The command name and the user's uid come first, then the given fields, as ok() takes
        // them.
        List<Object> all = new ArrayList<>(Arrays.asList("cmd", cmd, "uid", user.s("uid")));
        all.addAll(Arrays.asList(fields));
        return ok(all.toArray());
    }

    private String task(Rec owner, String title, String budgets, String conditions, String sid, String city) {
        // The fid is the first digit of the sid, so "102" becomes fid "1"; the address and the
        // default coordinates go with the city.
        return (String) call(owner, "addtasks", "title", title, "content1", title + "详情", "content2", "按时完成",
                "budgets", budgets, "count1", "2", "days", "7", "conditions", conditions,
                "fid", sid.substring(0, 1), "sid", sid, "city", city, "address", city + "中心",
                "longitude", AppConsts.DEFAULTLNG, "latitude", AppConsts.DEFAULTLAT).get("tasksid");
    }

    private String skill(Rec owner, String name, String money, String sid) {
        return (String) call(owner, "addskills", "name", name, "content", name + "介绍", "money", money,
                "worktime", "周一 周三 ", "fid", sid.substring(0, 1), "sid", sid).get("skillsid");
    }

    /**
     * Publishes a space and returns nothing, since no test needs its id.
     */
    private void space(Rec owner, String title, String money, String fid, String city) {
        call(owner, "addspaces", "title", title, "content", title + "介绍", "money", money, "fid", fid,
                "city", city, "address", city + "中心", "longitude", AppConsts.DEFAULTLNG, "latitude", AppConsts.DEFAULTLAT);
    }

    private String advance(Rec owner, String title, String money, String sid) {
        // Advances are always placed in Zhengzhou, the default home city.
        return (String) call(owner, "addadvanceds", "title", title, "content", title + "介绍", "money", money,
                "fid", sid.substring(0, 1), "sid", sid, "worktime", "周六 ", "city", "郑州市", "address", "郑州市中心",
                "longitude", AppConsts.DEFAULTLNG, "latitude", AppConsts.DEFAULTLAT).get("advancedsid");
    }

    /**
     * Help is published through addwelfares with the given city and its centre as the address.
     */
    private void help(Rec owner, String title, String city) {
        call(owner, "addwelfares", "title", title, "content", title + "详情", "city", city, "address", city + "中心",
                "longitude", AppConsts.DEFAULTLNG, "latitude", AppConsts.DEFAULTLAT);
    }

    /** A project published with a picture and then put by the platform, as its administrator does. */
    private String putProject(Rec owner, String name) throws IOException {
        String id = (String) call(owner, "addentrepreneurship", "proname", name, "name", "李四", "phone", "13800000003",
                "address", "郑州市中心", "content", name + "介绍", "images1", Collections.singletonList(picture("pic.png"))).get("entrepreneurshipid");
        // The stored project record gets its put state and its ad and end times through with();
        // the marquee and the list rows read the record changed this way.
        server.store().find("entrepreneurships", "entrepreneurshipid", id).with("putstate", "1")
                .with("adtime", "2020-01-01 08:00:00").with("endtime", "2099-12-31");
        return id;
    }
}
