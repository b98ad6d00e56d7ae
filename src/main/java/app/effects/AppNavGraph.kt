/*
 * Builds the app's whole Compose navigation graph in one composable: a NavHost on the controller
 * held by eventTracker, whose start is a nested graph that opens at startEntry's route.
 * Destinations come from three sources. navEntries give the top-level pages and their
 * navigationMenus. pageEntries are matched by route constant. A fixed set of channel, search,
 * subscription, deep-link, sign-in and account destinations is always registered. Screens get
 * lambdas built here over eventTracker, contentRepository and dependencies, so back-stack changes
 * and side effects run outside the screens. Which screen a route shows is decided while the
 * builder runs, from the templates, ids and routes of the pages passed in.
 */
package app.effects

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import androidx.navigation.navigation
import app.cast.CastState
import app.category.CategoryRoutes
import app.category.DefaultPageRoute
import app.deeplink.BoxDeepLinks
import app.deeplink.HowToWatchDeepLinks
import app.deeplink.MySubscriptionDeepLinks
import app.deeplink.PackageDetailsRoute
import app.deeplink.SubscriptionDeepLinks
import app.deeplink.SubscriptionRoute
import app.dependencies.NavDependencies
import app.downloads.DownloadBase
import app.menu.ContentItem
import app.movie.MovieRoutes
import app.mycontent.MyContentRoutes
import app.mycontent.myContentRoute
import app.navigation.MediaEventHandler
import app.pages.PageEntry
import app.pagetype.PageType
import app.profile.languageSelectorRoutes
import app.profile.profileRoutes
import app.program.ProgramRoutes
import app.search.SearchScreenConfig
import app.show.ShowRoutes
import app.signin.AutoLoginRoutes
import app.signin.EnvSwitchRoutes
import app.signin.SignInRoutes
import app.staticpage.staticPageRoute
import app.tracking.EventTracker
import app1001.common.domain.model.AuthState
import app1001.common.domain.model.cms.Page
import app1001.common.domain.model.cms.SpecialPagesEntries
import app1001.common.domain.model.mika.Maintenance
import auth.tvflow.TvFlowViewModel
import category.ViewAllDestination
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.StateFlow
import tv.app1001.android.R

/**
 * Holds no state of its own; each parameter is passed to a screen or captured by a callback.
 * seasonNumberState is read once while the graph is built. The other MutableState parameters go to
 * eventTracker or contentRepository. The StateFlow parameters are star-projected, and only the
 * sign-in destination reads one, by casting authStateFlow's value to AuthState.
 */
@Composable
fun NavGraphContent(
    startEntry: ContentItem,
    navEntries: ImmutableList<ContentItem>,
    pageEntries: ImmutableList<PageEntry>,
    eventTracker: EventTracker,
    castState: CastState,
    isSubscribed: Boolean,
    userSubscriptionFlow: StateFlow<*>,
    superCellSubscriptionFlow: StateFlow<*>,
    telecomsActivationFlow: StateFlow<*>,
    maintenance: Maintenance,
    dependencies: NavDependencies,
    scopeProvider: ImmutableList<Page>,
    backStackState: MutableState<Boolean?>,
    context: Context,
    seasonNumberState: MutableState<Int>,
    showCastControls: Boolean,
    activity: Activity,
    privacyState: MutableState<Boolean?>,
    termsState: MutableState<Boolean?>,
    linkHandler: TvFlowViewModel,
    initialUrl: String,
    contentRepository: ContentActions,
    isRestricted: Boolean,
    languageCallback: (String) -> Unit,
    popHandler: () -> Unit,
    authStateFlow: StateFlow<*>,
    pageTitle: String,
    specialPages: SpecialPagesEntries,
    moreSettingsFlow: StateFlow<*>,
    userId: String
)
{
    // Because the controller comes from eventTracker, every push, pop and upPress in the callbacks
    // below acts on this same back stack. The start destination names the nested graph declared
    // just below.
    NavHost(
        navController = eventTracker.navController,
        startDestination = "navigation_destination"
    ) {
        // Top-level destinations built from navEntries
        navigation(
            startDestination = startEntry.route,
            route = "navigation_destination"
        ) {
            // These callbacks are created once per builder run and shared by every navEntry in the
            // loop below. The explicit type gives the reference a concrete (String, Boolean) ->
            // Unit shape for the screens that take it.
            val onPush: (String, Boolean) -> Unit = eventTracker::push
            val onUpPress = eventTracker::upPress
            val onNavigateToDetail = eventTracker::navigateToDetail
            val onNavigateToSeeAll = eventTracker::navigateToSeeAll
            val onMaintenanceRetry = { contentRepository.retry() }
            val onOpenSearch = { eventTracker.openSearch() }
            // Sign-out gets the whole page list (scopeProvider) along with the tracker.
            val onSignOut = { contentRepository.signOut(eventTracker, scopeProvider) }
            val onOpenSubscription = { eventTracker.openSubscription() }
            val onOpenSettings = { eventTracker.openSettings() }
            val onTrackScreen = { screenName: String -> dependencies.trackScreen(eventTracker, screenName) }
            // Returns the same scopeProvider list on every call, so the More screen reads the
            // pages this graph was built from.
            val moreMenuProvider = { scopeProvider }
            // The lambda has no receiver, so this is the nested graph's NavGraphBuilder, not a
            // screen. openLink is handed that builder together with backStackState and the
            // context.
            val onOpenLink = { eventTracker.openLink(this, backStackState, context) }
            val onOpenPlans = { eventTracker.openPlans(authStateFlow, userSubscriptionFlow) }
            val onOpenAccount = { contentRepository.openAccount() }
            // Like onOpenLink, this passes the nested graph's builder. The root-level variant in
            // the pageEntries loop passes the NavHost builder instead.
            val onOpenNested = { eventTracker.openNestedGraph(this) }

            // Each entry is checked for maintenance first and then switched on its page template.
            // A template without a branch here falls into the empty else and adds no route for
            // that entry.
            navEntries.forEach { entry ->
                val page = entry.page
                // Sections under maintenance show the maintenance screen instead of their content
                if (maintenance.affectsSection(entry.title, page.id, entry.name)) {
                    // The maintenance screen takes over the entry's normal route, so links to that
                    // route reach it unchanged.
                    composable(route = entry.route) {
                        MaintenanceScreen(maintenance, entry, onMaintenanceRetry)
                    }
                } else {
                    when (page.template) {

                        Page.Template.MODULAR -> {
                            // Example: title "  Live TV " is not blank, so it trims to "Live TV",
                            // lowercases to "live tv" and has whitespace runs replaced by "_",
                            // giving "live_tv_page". A blank title falls back to the template
                            // name, giving "modular_page". ifBlank runs before trim, so a title of
                            // only spaces also uses the template name.
                            val screenName = "${page.title.ifBlank { page.template.name }
                                .trim()
                                .lowercase()
                                .replace("\\s+".toRegex(), "_")}_page"
                            // Binds screenName into its own lambda, so each modular page reports
                            // its own name to dependencies.trackScreen.
                            val onTrackModularScreen = { onTrackScreen(screenName) }
                            // The page id is substituted into the route string at build time. A
                            // page with id "42" registers "page/42", not entry.route. The
                            // argument defaults to that id: the route no longer names it, and a
                            // required argument missing from the route fails the graph build.
                            composable(
                                route = "page/{pageId}".replace("{pageId}", page.id),
                                arguments = listOf(navArgument("pageId") {
                                    type = NavType.StringType
                                    defaultValue = page.id
                                })
                            ) {
                                // page is captured from the current loop iteration, so each
                                // "page/<id>" destination shows its own page even though all of
                                // them share the callbacks built above.
                                ArticleScreen(
                                    authStateFlow,
                                    userSubscriptionFlow,
                                    onNavigateToDetail,
                                    onTrackModularScreen,
                                    popHandler,
                                    onOpenLink,
                                    onNavigateToSeeAll,
                                    isRestricted,
                                    onOpenSubscription,
                                    onUpPress,
                                    onOpenSearch,
                                    onOpenPlans,
                                    onOpenNested,
                                    userId,
                                    page
                                )
                            }
                        }

                        Page.Template.MY_CONTENT -> {
                            // The this@navigation qualifier makes the nested graph's builder the
                            // explicit receiver. Here the third callback does nothing; the same
                            // route registered from navigationMenus or pageEntries gets one that
                            // opens my content.
                            this@navigation.myContentRoute(
                                page,
                                action = onNavigateToDetail,
                                action2 = onUpPress,
                                action3 = {}
                            )
                        }

                        Page.Template.PROFILE -> {
                            // In the top-level graph, the profile's custom action opens settings
                            // and its activation action signs the user out. The navigationMenus
                            // registration below wires these to edit-profile and activation
                            // instead.
                            this@navigation.profileRoutes(
                                page = entry.page,
                                upPressCallback = onUpPress,
                                customNavigateCallback = onOpenSettings,
                                languageCallback = languageCallback,
                                activationCallback = onSignOut
                            )
                        }

                        Page.Template.LANGUAGE_SELECTOR -> {
                            // Called without a qualifier, this extension resolves to the innermost
                            // receiver, the nested graph's builder.
                            languageSelectorRoutes(
                                upPressCallback = onUpPress,
                                languageCallback = languageCallback
                            )
                        }

                        Page.Template.TERMS_AND_COND -> {
                            // The page type comes from the page id. With specialPages.privacyPage
                            // "7", a page with id "7" gets PageType.Privacy and any other id gets
                            // PageType.Default. Every static page shows the same pageTitle
                            // parameter.
                            this.staticPageRoute(
                                page,
                                pageType = if (specialPages.privacyPage == page.id) {
                                    PageType.Privacy
                                } else {
                                    PageType.Default
                                },
                                pageTitle = pageTitle,
                                popUp = onUpPress
                            )
                        }

                        Page.Template.HELP -> {
                            // Help pages always get PageType.Help, whatever their id.
                            this.staticPageRoute(page,
                                pageType = PageType.Help,
                                pageTitle = pageTitle,
                                popUp = onUpPress
                            )

                        }

                        Page.Template.MORE_SETTINGS -> {
                            // The route is the fixed string "app_settings", not derived from the
                            // entry. The screen receives the whole entry, the settings flow and
                            // the sign-out callback.
                            composable(route = "app_settings") {
                                ModularPageScreen(
                                    entry,
                                    onPush,
                                    authStateFlow,
                                    onOpenAccount,
                                    moreSettingsFlow,
                                    onSignOut
                                )
                            }
                        }

                        Page.Template.DOWNLOADS -> {
                            // Binds this entry into the downloads callback, so
                            // dependencies.openDownloads learns which page opened it.
                            val onOpenDownloads = { dependencies.openDownloads(entry) }
                            // filterIsInstance keeps only the NavDeepLink elements of
                            // DownloadBase.downloads; elements of any other type are dropped
                            // before registration.
                            composable(route = "downloads", deepLinks = DownloadBase.downloads.filterIsInstance<NavDeepLink>()) {
                                DownloadsScreen(onOpenDownloads)
                            }
                        }

                        else -> {

                        }
                    }
                }
            }

            // "more" and "matches" are registered in the nested graph whatever navEntries holds.
            composable(route = "more") {

                MoreScreen(
                    moreMenuProvider,
                    onPush
                )
            }

            composable(route = "matches")
            {
                MatchesScreen(
                    onUpPress
                )
            }
        }

        // OnBoarding page
        val onBoardingFinished = { contentRepository.onBoardingFinished(eventTracker) }
        // Onboarding sign-in needs both the auth and subscription flows; finishing onboarding
        // needs only the tracker.
        val onBoardingSignIn = {
            contentRepository.onBoardingSignIn(eventTracker, authStateFlow, userSubscriptionFlow)
        }
        // Sits at root level beside the nested graph, not inside it.
        composable(route = "on_boarding") {
                OnBoardingScreen(
                    onBoardingSignIn,
                    onBoardingFinished)
        }

        // Pages reachable from each entry's menus are registered at root level in list order,
        // after flattening every entry's navigationMenus. The template switch mirrors the
        // top-level one, but its callbacks call eventTracker directly.
        navEntries
            .filter { it.page.navigationMenus.isNotEmpty() }
            .flatMap { it.page.navigationMenus }
            .forEach {
            // it is one menu item here; its own page's template picks the branch.
            when (it.page.template) {

                Page.Template.MY_CONTENT -> {
                    // Here the third callback opens my content with the full page list.
                    myContentRoute(
                        page = it.page,
                        action = eventTracker::navigateToDetail,
                        action2 = eventTracker::upPress,
                        action3 = { eventTracker.openMyContent(scopeProvider) }
                    )
                }

                Page.Template.PROFILE -> {
                    // activationLabel passes a string resource id, so the activation action is
                    // labelled with the subscribe text from resources.
                    profileRoutes(
                        page = it.page,
                        upPressCallback = eventTracker::upPress,
                        customNavigateCallback = { eventTracker.openEditProfile() },
                        languageCallback = languageCallback,
                        activationCallback = { eventTracker.openActivation() },
                        activationLabel = R.string.subscribe,
                    )
                }

                Page.Template.LANGUAGE_SELECTOR -> {
                    languageSelectorRoutes(
                        upPressCallback = eventTracker::upPress,
                        languageCallback = languageCallback
                    )
                }

                Page.Template.TERMS_AND_COND -> {
                    // Same privacy check as the top-level branch: an id equal to
                    // specialPages.privacyPage gives Privacy, anything else gives Default.
                    this.staticPageRoute(
                        it.page,
                        pageType = if (specialPages.privacyPage == it.page.id) {
                            PageType.Privacy
                        } else {
                            PageType.Default
                        },
                        pageTitle = pageTitle,
                        popUp = eventTracker::upPress
                    )
                }

                Page.Template.HELP -> {
                    // Help again ignores the id and always uses PageType.Help.
                    this.staticPageRoute(it.page,
                        pageType = PageType.Help,
                        pageTitle = pageTitle,
                        popUp = eventTracker::upPress
                    )
                }

                else -> {

                }
            }
        }

        //route page entries
        pageEntries.forEach { item ->
            when (item.route) {
                // Entries are matched on their route string against the route constants below. The
                // when has no else branch, so an entry whose route matches none of them adds
                // nothing.
                DefaultPageRoute.route -> {
                    val onPageUpPress = eventTracker::upPress
                    val onPageNavigateToDetail = eventTracker::navigateToDetail
                    // Binds the matched page entry, so dependencies.openPage knows which entry the
                    // screen belongs to.
                    val onOpenPage = { dependencies.openPage(eventTracker, item) }
                    // Inside the pageEntries loop, this is the NavHost's root builder, unlike
                    // onOpenNested in the nested graph.
                    val onOpenNested = { eventTracker.openNestedGraph(this) }
                    composable(
                        route = DefaultPageRoute.route,
                        arguments = DefaultPageRoute.arguments
                    ) {
                        DefaultActivityScreen(
                            userSubscriptionFlow,
                            item.page,
                            onPageUpPress,
                            onOpenPage,
                            onOpenNested,
                            onPageNavigateToDetail
                        )
                    }
                }

                // Route, arguments and deep links all come from CategoryRoutes. The screen gets
                // the back stack entry's raw arguments Bundle, which can be null.
                CategoryRoutes.route -> {
                    val onCategoryUpPress = eventTracker::upPress
                    val onCategoryNavigateToDetail = eventTracker::navigateToDetail
                    composable(
                        route = CategoryRoutes.route,
                        arguments = CategoryRoutes.arguments,
                        deepLinks = CategoryRoutes.deepLinks
                    ) {
                        CategoryScreen(
                            item.page,
                            onCategoryUpPress,
                            onCategoryNavigateToDetail,
                            it.arguments
                        )

                    }
                }

                ViewAllDestination.route -> {
                    // Gathers every container from every navEntry page, then every page entry
                    // page, keeping duplicates. It is computed once when this branch runs, so the
                    // view-all screen looks up containers in that fixed list.
                    val containers = (navEntries.map { it.page } + pageEntries.map { it.page }).flatMap { it.containerList }
                    // The view-all destination declares no arguments, and the screen reads the
                    // back stack entry's arguments itself.
                    composable(route = ViewAllDestination.route) {
                        ViewAllScreen(containers, eventTracker::upPress, eventTracker::navigateToDetail, it.arguments)
                    }
                }

                ShowRoutes.route -> {
                    // Read here in the builder rather than inside the destination, so the screen
                    // gets a plain Int as it was when this branch ran.
                    val seasonNumber = seasonNumberState.value
                    // Passed as a flow rather than a value, so the screen can follow cast changes
                    // after the graph is built.
                    val castStateFlow = castState.castStateFlow
                    composable(
                        route = ShowRoutes.route,
                        arguments = ShowRoutes.arguments,
                        deepLinks = ShowRoutes.deepLinks
                    ) {
                        // The subscription callback forwards the cast-controls flag and all three
                        // flows, including telecomsActivationFlow, to contentRepository.
                        ShowScreen(
                            item.page,
                            isSubscribed,
                            eventTracker::upPress,
                            { contentRepository.play() },
                            eventTracker::navigateToDetail,
                            { dependencies.download() },
                            {
                                contentRepository.openSubscription(
                                    showCastControls,
                                    eventTracker,
                                    authStateFlow,
                                    userSubscriptionFlow,
                                    telecomsActivationFlow
                                )
                            },
                            { contentRepository.toggleWatchlist() },
                            { contentRepository.share() },
                            seasonNumber,
                            { contentRepository.playTrailer() },
                            castStateFlow
                        )
                    }
                }

                // The four arguments are declared inline as strings, not taken from ProgramRoutes.
                // None has a default or is nullable.
                ProgramRoutes.route -> {
                    val castStateFlow = castState.castStateFlow
                    composable(
                        route = ProgramRoutes.route,
                        arguments = listOf(
                            navArgument("channelId") { type = NavType.StringType },
                            navArgument("programId") { type = NavType.StringType },
                            navArgument("start") { type = NavType.StringType },
                            navArgument("end") { type = NavType.StringType }
                        ),
                        deepLinks = ProgramRoutes.deepLinks
                    ) {
                        // Unlike ShowScreen, the program screen gets userSubscriptionFlow as well
                        // as isSubscribed.
                        ProgramScreen(
                            userSubscriptionFlow,
                            item.page,
                            eventTracker::upPress,
                            { contentRepository.play() },
                            eventTracker::navigateToDetail,
                            { dependencies.download() },
                            {
                                contentRepository.openSubscription(
                                    showCastControls,
                                    eventTracker,
                                    authStateFlow,
                                    userSubscriptionFlow,
                                    telecomsActivationFlow
                                )
                            },
                            { contentRepository.toggleWatchlist() },
                            isSubscribed,
                            { contentRepository.share() },
                            { contentRepository.playTrailer() },
                            castStateFlow
                        )
                    }
                }

                // autoPlay is declared a string argument, not a Boolean.
                MovieRoutes.route -> {
                    val castStateFlow = castState.castStateFlow
                    composable(
                        route = MovieRoutes.route,
                        arguments = listOf(
                            navArgument("assetId") { type = NavType.StringType },
                            navArgument("autoPlay") { type = NavType.StringType }
                        ),
                        deepLinks = MovieRoutes.deepLinks
                    ) {
                        // Same callback set as the program screen, passed in a different parameter
                        // order.
                        MovieScreen(
                            userSubscriptionFlow,
                            item.page,
                            eventTracker::upPress,
                            { contentRepository.play() },
                            eventTracker::navigateToDetail,
                            { dependencies.download() },
                            {
                                contentRepository.openSubscription(
                                    showCastControls,
                                    eventTracker,
                                    authStateFlow,
                                    userSubscriptionFlow,
                                    telecomsActivationFlow
                                )
                            },
                            isSubscribed,
                            { contentRepository.toggleWatchlist() },
                            { contentRepository.share() },
                            { contentRepository.playTrailer() },
                            castStateFlow
                        )
                    }
                }

                // A page entry with this route gets the my-content destinations with the callback
                // that opens my content, as in the menu loop.
                MyContentRoutes.route -> {
                    myContentRoute(
                        page = item.page,
                        action = eventTracker::navigateToDetail,
                        action2 = eventTracker::upPress,
                        action3 = { eventTracker.openMyContent(scopeProvider) }
                    )
                }

                "profile/languageSelection" -> {
                    // A page entry whose route is this literal string registers the language
                    // selector routes at root level.
                    languageSelectorRoutes(
                        upPressCallback = eventTracker::upPress,
                        languageCallback = languageCallback
                    )
                }

                // Static pages matched by route use the same privacy-by-id choice as the template
                // branches.
                PageType.Default.route -> {
                    this.staticPageRoute(
                        item.page,
                        pageType = if (specialPages.privacyPage == item.page.id) {
                            PageType.Privacy
                        } else {
                            PageType.Default
                        },
                        pageTitle = pageTitle,
                        popUp = eventTracker::upPress
                    )
                }

                // Help pages matched by route always get PageType.Help.
                PageType.Help.route -> {
                    this.staticPageRoute(
                        item.page,
                        pageType = PageType.Help,
                        pageTitle = pageTitle,
                        popUp = eventTracker::upPress
                    )
                }

            }
        }

        // Channel route
        val programDetailPage = pageEntries.firstOrNull {
            // Takes the first page entry with the program-detail template. If there is none,
            // Page.EMPTY is used, so the channel destination is still registered.
            it.page.template == Page.Template.PROGRAM_DETAIL
        }?.page ?: Page.EMPTY
        val channelCastStateFlow = castState.castStateFlow
        // The channel route is registered whatever pageEntries holds, and its only argument is the
        // channel id in the path.
        composable(
            route = "channel/{channelId}",
            arguments = listOf(
                navArgument("channelId") { type = NavType.StringType }
            )
        ) {
            // The channel screen shows programDetailPage, not a page from a channel entry.
            ChannelScreen(
                userSubscriptionFlow,
                programDetailPage,
                eventTracker::upPress,
                { contentRepository.play() },
                eventTracker::navigateToDetail,
                { dependencies.download() },
                {
                    // This subscription callback passes the two flows without
                    // telecomsActivationFlow.
                    contentRepository.openSubscription(
                        showCastControls,
                        eventTracker,
                        authStateFlow,
                        userSubscriptionFlow
                    )
                },
                { contentRepository.toggleWatchlist() },
                isSubscribed,
                { contentRepository.share() },
                { contentRepository.playTrailer() },
                channelCastStateFlow
            )
        }

        // .. Search Route
        val onSearchNavigateToDetail = eventTracker::navigateToDetail
        // Search's back action is a plain upPress on the shared controller.
        val onSearchUpPress = eventTracker::upPress
        // From search, the profile page is opened through the tracker.
        val onSearchOpenProfile = { eventTracker.onNavigateToProfilePage() }
        // The deep links belong to the outer "search" graph, so a matched link lands on its start
        // destination, "search_destination".
        navigation(
            startDestination = "search_destination",
            route = "search",
            deepLinks = SearchScreenConfig.deepLinks
        ) {
            composable(route = "search_destination") {
                SearchScreen(
                    onSearchNavigateToDetail,
                    onSearchUpPress,
                    onSearchOpenProfile
                )
            }
        }

        // Subscription
        val onSubscriptionUpPress = eventTracker::upPress
        // Terms and privacy callbacks take specialPages so the tracker can look up which pages
        // those are.
        val onSubscriptionOpenTerms = { eventTracker.openTerms(specialPages) }
        val onSubscriptionOpenPrivacy = { eventTracker.openPrivacyPolicy(specialPages) }
        // Purchase and voucher callbacks share backStackState with the tracker; the voucher one
        // also gets the page list.
        val onSubscriptionPurchased = { eventTracker.onSubscriptionPurchased(backStackState) }
        val onVoucherRedeemed = { eventTracker.onVoucherRedeemed(scopeProvider, backStackState) }
        // The outer route carries an assetId query argument declared by SubscriptionRoute. The
        // inner destination's route declares no arguments of its own.
        navigation(
            startDestination = "subscription_destination",
            route = "subscription?assetId={assetId}",
            arguments = SubscriptionRoute.arguments
        ) {
            // The subscription screen takes four of the five callbacks above; only the voucher
            // screen gets onVoucherRedeemed.
            composable(route = "subscription_destination") {
                SubscriptionScreen(
                    onSubscriptionUpPress,
                    onSubscriptionOpenTerms,
                    onSubscriptionOpenPrivacy,
                    onSubscriptionPurchased
                )
            }
        }

        //voucherScreen
        navigation(
            startDestination = "voucher_destination",
            route = "voucher_screen"
        ) {
            // Reuses the subscription callbacks and adds onVoucherRedeemed.
            composable(route = "voucher_destination") {
                VoucherScreen(
                    onSubscriptionUpPress,
                    onSubscriptionOpenTerms,
                    onSubscriptionOpenPrivacy,
                    onSubscriptionPurchased,
                    onVoucherRedeemed
                )
            }
        }

        //How to Watch Deep Link
        val onHowToWatch = { contentRepository.onHowToWatch(eventTracker) }
        // The route declares userId, contentId and contentType as query arguments, and matching
        // deep links come from HowToWatchDeepLinks.
        composable(
            route = "how_to_watch_deeplink?userId={userId}&contentId={contentId}&contentType={contentType}",
            arguments = HowToWatchDeepLinks.arguments,
            deepLinks = HowToWatchDeepLinks.deepLinks
        ) { backStackEntry ->
            val deepLinkUserId = backStackEntry.arguments?.getString("userId")
            // deepLinkUserId can be null when the argument is absent or the Bundle is missing, and
            // it is passed on as-is.
            HowToWatchScreen(
                deepLinkUserId,
                onHowToWatch
            )
        }

        // My Subscription Deep Link
        val onMySubscription = { contentRepository.onMySubscription(eventTracker) }
        composable(
            route = "my_subscription_deeplink?userId={userId}",
            arguments = MySubscriptionDeepLinks.arguments,
            deepLinks = MySubscriptionDeepLinks.deepLinks
        ) { backStackEntry ->
            val deepLinkUserId = backStackEntry.arguments?.getString("userId")
            // Unlike the how-to-watch screen, a missing userId becomes "" before it reaches the
            // screen.
            MySubscriptionScreen(
                deepLinkUserId ?: "",
                onMySubscription
            )
        }

        // Subscription Deep Link
        val onOpenSubscriptionPlans = { eventTracker.openPlans(userSubscriptionFlow, authStateFlow) }
        // Handling of the subscription deep link is left to contentRepository with the tracker.
        val onSubscriptionDeepLink = { contentRepository.onSubscriptionDeepLink(eventTracker) }
        // Deep links matched by BoxDeepLinks open this graph and land on its single destination.
        navigation(
            startDestination = "subscription_destination_deeplink",
            route = "subscription_deeplink?userId={userId}",
            arguments = BoxDeepLinks.arguments,
            deepLinks = BoxDeepLinks.deepLinks
        ) {
            composable(route = "subscription_destination_deeplink") {
                SubscriptionDeepLinkScreen(
                    onSubscriptionDeepLink,
                    onOpenSubscriptionPlans
                )
            }
        }

        // Auto-login gets the tracker and the page list; the code query argument belongs to the
        // outer route.
        val onAutoLogin = { contentRepository.autoLogin(eventTracker, scopeProvider) }
        // Links matched by AutoLoginRoutes open this graph at "magic-sign-in_destination".
        navigation(
            startDestination = "magic-sign-in_destination",
            route = "auto-login?code={code}",
            arguments = AutoLoginRoutes.arguments,
            deepLinks = AutoLoginRoutes.deepLinks
        ) {
            composable(route = "magic-sign-in_destination") {
                AutoLoginScreen(
                    onAutoLogin
                )
            }
        }

        // After a switch, the tracker gets the page list through onEnvironmentSwitched.
        val onEnvSwitched = { eventTracker.onEnvironmentSwitched(scopeProvider) }
        // Activity.recreate rebuilds the activity and, with it, this whole composition and graph.
        val onRestartActivity = { activity.recreate() }
        // The outer route declares three query arguments from EnvSwitchRoutes, and the inner
        // destination takes none.
        navigation(
            startDestination = "env-switch_destination",
            route = "env-switch?api_secret_key={api_secret_key}&tv1001_app_key={tv1001_app_key}&mw_base_url={mw_base_url}",
            arguments = EnvSwitchRoutes.arguments,
            deepLinks = EnvSwitchRoutes.deepLinks
        ) {
            composable(route = "env-switch_destination") {
                EnvSwitchScreen(
                    onEnvSwitched,
                    onRestartActivity
                )
            }
        }

        // navEntry pages come before page entry pages, so find returns a SIGN_IN page from
        // navEntries if there is one, else the first from pageEntries, else Page.EMPTY.
        val entries = navEntries.map { it.page } + pageEntries.map { it.page }
        val page = entries.find { it.template == Page.Template.SIGN_IN } ?: Page.EMPTY
        val onSignInUpPress = eventTracker::upPress
        val onSignInSuccess = { eventTracker.onNavigateToSuccessSignIn() }
        val onForgotPassword = { eventTracker.onNavigateToForgotPassword() }
        // Completing sign-in hands the privacy and terms states, the page list and the
        // subscription flow to contentRepository.
        val onSignedIn = {
            contentRepository.onSignedIn(
                eventTracker,
                privacyState,
                termsState,
                scopeProvider,
                userSubscriptionFlow
            )
        }
        val onSignUp = { eventTracker.onNavigateToSignUp() }
        val onContinueAsGuest = { eventTracker.onContinueAsGuest() }
        // Help lookup gets the same combined page list used to find the sign-in page.
        val onOpenHelp = { eventTracker.onNavigateToHelp(entries) }
        val onBackToContent = { eventTracker.onBackToContent() }
        val onSignInOpenTerms = { eventTracker.openTerms(specialPages) }
        val onSignInOpenPrivacy = { eventTracker.openPrivacyPolicy(specialPages) }
        // The deep-link callback carries startEntry, the TV flow view model and initialUrl to
        // contentRepository.
        val onOpenDeepLink = {
            contentRepository.openDeepLink(eventTracker, startEntry, linkHandler, initialUrl)
        }
        val onSignInSubscription = { eventTracker.onNavigateToSubscription() }
        // The four query arguments, including token, live on this outer route and are read by the
        // inner destination through its back stack entry.
        navigation(
            startDestination = "sign-in_destination",
            route = "sign-in?proceed_to_subscription={proceed_to_subscription}&back_to_content_details={back_to_content_details}&asset_id={asset_id}&token={token}",
            arguments = SignInRoutes.arguments,
            deepLinks = SignInRoutes.deepLinks
        ) {
            composable(route = "sign-in_destination") { entry ->
                // A TV's sign-in link: a signed-in user approves its code; anyone else signs in
                // first, and stays here for it.
                val token = entry.arguments?.getString("token").orEmpty()
                // collectAsState subscribes this destination to authStateFlow. A value that is not
                // an AuthState counts as signed out. So with a non-empty token, a user who signs
                // in on this screen causes a recomposition that takes the TvLinkScreen branch.
                val signedIn = (authStateFlow.collectAsState().value as? AuthState)?.isLoggedIn == true
                // Both conditions are needed: a token with a signed-out user falls through to the
                // form, and a signed-in user without a token sees the normal form.
                if (token.isNotEmpty() && signedIn) {
                    TvLinkScreen(token, linkHandler, onSignInSuccess)
                    // Returning early keeps SignInScreen from also being composed under the TV
                    // link screen.
                    return@composable
                }
                // The trailing lambda Uri.encodes the phone so it fits in one path segment of
                // "phone-code/{phone}"; "+1 555" becomes "%2B1%20555". With a token present,
                // onSignedIn is swapped for a no-op.
                SignInScreen(
                    page,
                    onSignInSuccess,
                    onSignUp,
                    onSignInUpPress,
                    onSignInOpenTerms,
                    onSignInOpenPrivacy,
                    onSignInSubscription,
                    onForgotPassword,
                    onOpenDeepLink,
                    if (token.isEmpty()) onSignedIn else ({}),
                    onContinueAsGuest,
                    onOpenHelp,
                    onBackToContent
                ) { phone -> eventTracker.push("phone-code/" + Uri.encode(phone), false) }
            }
        }
        // The ways on from the sign-in form; each ends back where sign-in was opened from.
        composable(route = "sign-up") { SignUpScreen(onSignInUpPress, onSignedIn) }
        // Forgot-password only offers going back; it has no sign-in completion callback.
        composable(route = "forgot-password") { ForgotPasswordScreen(onSignInUpPress) }
        // The phone comes back from the path argument, and orEmpty covers an absent argument.
        composable(route = "phone-code/{phone}") { entry ->
            PhoneCodeScreen(entry.arguments?.getString("phone").orEmpty(), onSignInUpPress, onSignedIn) {
                // From phone-code the user can move on to set-password, pushed with the same false
                // flag as phone-code.
                eventTracker.push("set-password", false)
            }
        }
        // Set-password ends like sign-up and phone-code, through onSignedIn.
        composable(route = "set-password") { SetPasswordScreen(onSignInUpPress, onSignedIn) }

        //Manage Subscription Pages
        val onManageSubscriptionPop: () -> Unit = eventTracker::pop
        // Package details are opened with the subscription and auth flows, in that order.
        val onOpenPackage = { eventTracker.openPackageDetails(userSubscriptionFlow, authStateFlow) }
        val onCancelSubscription = { eventTracker.onCancelSubscription() }
        val onRestorePurchase = { contentRepository.restorePurchase() }
        val onOpenBilling = { contentRepository.openBilling() }
        val onRefreshSubscription = { contentRepository.refreshSubscription() }
        // Manage subscription is a fixed root-level route; each action it offers goes to the
        // tracker or contentRepository.
        composable(route = "manage_subscription")
        {
            ManageSubscriptionScreen(
                onOpenPackage,
                onManageSubscriptionPop,
                onRefreshSubscription,
                onOpenBilling,
                onCancelSubscription,
                onRestorePurchase
            )
        }

        //Package Details Screens
        val onPackageSelected = { contentRepository.onPackageSelected() }
        // The explicit () -> Unit type selects the pop reference for this screen.
        val onPackageDetailsPop: () -> Unit = eventTracker::pop
        // Three path arguments, declared by PackageDetailsRoute, name the package, its source and
        // the subscription.
        composable(
            route = "subscription_package_details/{package_code}/{subscription_source}/{subscription_id}",
            arguments = PackageDetailsRoute.arguments
        ) {
            // The package details screen gets telecomsActivationFlow but not the subscription or
            // auth flows.
            PackageDetailsScreen(
                telecomsActivationFlow,
                onPackageDetailsPop,
                onPackageSelected
            )
        }

        val onAboutPop: () -> Unit = eventTracker::pop
        val onAboutOpenTerms = { eventTracker.openTerms(specialPages) }
        val onAboutOpenPrivacy = { eventTracker.openPrivacyPolicy(specialPages) }
        // About-the-app pops back and links to the terms and privacy pages through specialPages.
        composable(route = "about_the_app_route")
        {
            AboutTheAppScreen(
                onAboutPop,
                onAboutOpenTerms,
                onAboutOpenPrivacy
            )
        }

        //Account Settings Screens
        val onAccountSettingsPop: () -> Unit = eventTracker::pop
        val onDeleteAccount = { contentRepository.onDeleteAccount(eventTracker) }
        // Account deletion gets the tracker, so contentRepository can move the back stack after
        // the request.
        composable(route = "account_settings_route")
        {
            AccountSettingsScreen(
                onAccountSettingsPop,
                onDeleteAccount
            )
        }
    }
}
