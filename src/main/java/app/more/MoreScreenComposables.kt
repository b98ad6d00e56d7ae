/*
 * Builds the app's "more" screen in Jetpack Compose: a centred logo, an optional family mode row,
 * a scrolling list of settings rows made locally from string resources, and the logout and
 * progress dialogs. MoreScreen reads auth and safe-mode state from two StateFlows and rebuilds its
 * row list on every recomposition, so which rows appear (help, sign in or sign out) follows those
 * values. Settings row clicks pass through a local wrapper, which opens the logout confirmation
 * instead of navigating when a logged-in user picks sign out. The other row clicks go to the
 * caller's onNavItemClick. The smaller composables are building blocks, and FamilyModeSection uses
 * SelectableItem for its radio control.
 */
package app.more

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app1001.common.domain.model.AuthState
import app1001.common.domain.model.cms.Page
import app1001.common.domain.model.safeMode.SafeModeActivationState

import com.p1001.androidcommon.ui.styling.theme.ChevronColor
import com.p1001.androidcommon.ui.styling.theme.OnSurfaceColor
import com.p1001.androidcommon.ui.styling.theme.rememberColorScheme

import component.LogoutDialog
import component.iconPainter

import dialog.ProgressDialog

import kotlinx.coroutines.flow.StateFlow

import logout.LogoutState

import menu.ContentItem
import menu.Destination

import navigation.PopNavAction
import app.effects.StringConsumer

import system.SystemBarsColor

import tv.app1001.android.R

import viewdata.MoreNavItemViewData

/**
 * Draws the planning drawable in the given tint inside a 24dp circular Surface; any size already
 * on the caller's modifier is applied before this 24dp size.
 */
@Composable
fun TintedIcon(modifier: Modifier, tint: Color) {
    Surface(
        modifier = modifier.size(24.dp),
        shape = CircleShape
    ) {
        // contentDescription is null, so accessibility services treat the icon as decorative.
        Icon(
            painter = painterResource(id = R.drawable.ic_planning),
            contentDescription = null,
            tint = tint
        )
    }
}

/**
 * Radio control whose selection is handled by the surrounding Surface, so the whole rounded area,
 * not just the radio dot, reacts to a tap.
 */
@Composable
fun SelectableItem(
    selected: Boolean,
    modifier: Modifier = Modifier,
    onSelect: () -> Unit
) {
    // padding comes before clickable in the chain, so the 8dp vertical margin stays outside the
    // tappable area.
    Surface(
        modifier = modifier
            .padding(vertical = 8.dp)
            .clickable { onSelect() },
        shape = RoundedCornerShape(16.dp)
    ) {
        // onClick is null, which in Material 3 makes the RadioButton display-only; taps reach the
        // Surface's clickable and call onSelect, and selection changes only when the caller passes
        // a new selected value.
        RadioButton(
            selected = selected,
            onClick = null
        )
    }
}

/**
 * Shows a faded "more" title above a one-entry lazy list whose row reports the given navItem back
 * through onNavItemClick.
 */
@Composable
fun MoreNavItem(navItem: MoreNavItemViewData, onNavItemClick: (MoreNavItemViewData) -> Unit) {
    Column {
        // The colour is the theme primary at half alpha, and the explicit fontSize and fontWeight
        // override the values from displayMedium.
        Text(
            text = stringResource(id = R.string.more),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 42.dp, vertical = 16.dp),
            color = rememberColorScheme().primary.copy(alpha = 0.5f),
            fontSize = 24.sp,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.displayMedium
        )
        LazyColumn(modifier = Modifier) {
            item {
                // The Box passes the same navItem to the callback on every tap; it has no content
                // of its own, so its height comes only from the caller's layout.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onNavItemClick(navItem) }
                )
            }
        }
    }
}


/**
 * Full-width 52dp row for the family mode toggle: an icon and title on the left, a radio on the
 * right, with onSelect bound to both the row and the radio.
 */
@Composable
fun FamilyModeSection(
    selected: Boolean,
    title: String,
    onSelect: () -> Unit,
) {
    // padding is applied before clickable, so the 16dp side insets are not tappable; SpaceBetween
    // pushes the radio group to the far end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .padding(horizontal = 16.dp)
            .clickable { onSelect() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The inner Row keeps the icon and title together as one left-aligned group.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {

            Icon(
                painter = painterResource(id = R.drawable.ic_family_mode),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = rememberColorScheme().primary
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = title,
                color = OnSurfaceColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
            )
        }
        // A tap on the radio is handled by SelectableItem's own clickable, and a tap elsewhere in
        // the row by the outer clickable; both call the same onSelect, so the result is the same.
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.Center
        ) {
            SelectableItem(
                selected = selected,
                onSelect = onSelect
            )
        }
    }
}

/**
 * Entry composable for the screen; logoutState comes in as a plain value, while auth and safe-mode
 * state come in as flows that are collected here.
 */
@Composable
fun MoreScreen(
    logoutAction: StringConsumer,
    logoutState: LogoutState,
    menuItems: ArrayList<ContentItem>,
    onNavItemClick: (ContentItem) -> Unit,
    authStateFlow: StateFlow<AuthState>,
    navAction: PopNavAction,
    safeModeActivationStateFlow: StateFlow<SafeModeActivationState>
) {
    // Makes the status bar transparent and paints the navigation bar in the scheme's
    // complexBackground colour while this screen is composed.
    SystemBarsColor(
        statusBarColor = Color.Transparent,
        navigationBarColor = rememberColorScheme().complexBackground
    )
    // collectAsState subscribes to the flow, and each new value recomposes the parts that read
    // safeModeUIState.value.
    val safeModeUIState = safeModeActivationStateFlow.collectAsState()
    // rememberSaveable keeps the dialog's open or closed state across configuration changes such
    // as rotation, where plain remember would reset it to false.
    val showLogoutDialog = rememberSaveable {
        mutableStateOf(false)
    }
    val authState = authStateFlow.collectAsState()
    val itemName: String = stringResource(R.string.familyModeFeatureName)
    // Target for the family mode row: it carries the family mode destination and the
    // "sign-in_destination" key, and the onSelect branch below decides how it is dispatched.
    val sourceItem = ContentItem(
        name = itemName,
        page = Page(),
        needRequiredLoggedIn = true,
        parameterKey = "sign-in_destination",
        destination = Destination.FAMILY_MODE
    )

    // Wraps the caller's click handler so the sign-out row opens a confirmation dialog instead of
    // navigating; the auth check runs at click time, so it uses the latest collected state.
    val onNavItemClickWithLocalAction: (ContentItem) -> Unit = { contentItem ->
        if (contentItem.destination == Destination.LOGOUT && authState.value.isLoggedIn) {
            // Only raises the flag; the logout itself runs from the dialog's onConfirm below.
            showLogoutDialog.value = true
        } else {
            onNavItemClick(contentItem)
        }
    }

    // The outer Box fills the screen, and the dialogs are declared after it at the top level of
    // this function.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // The logo drawable is tinted with the scheme's logoTint, so the same asset
                // follows the colour scheme.
                Icon(
                    painter = painterResource(id = R.drawable.icon_1001),
                    contentDescription = null,
                    modifier = Modifier.size(56.dp),
                    tint = rememberColorScheme().logoTint
                )
            }
            val horizontalPadding = if (LocalConfiguration.current.screenWidthDp >= 0) 0.dp else 0.dp
            // verticalScroll lets the family mode row and the settings rows scroll together when
            // they are taller than the space below the logo.
            Column(
                modifier = Modifier
                    .padding(horizontal = horizontalPadding)
                    .verticalScroll(rememberScrollState())
            ) {
                // The family mode row appears only while the safe-mode state sets
                // showSafeModeSwitch; the radio shows activateSafeMode.
                if (safeModeUIState.value.showSafeModeSwitch) {
                    // Logged-in users are sent on through the caller's onNavItemClick, while
                    // logged-out users are sent through navAction.navigate with the same
                    // sourceItem.
                    FamilyModeSection(
                        selected = safeModeUIState.value.activateSafeMode,
                        title = stringResource(R.string.familyModeFeatureName),
                        onSelect = {
                            if (authState.value.isLoggedIn) {
                                onNavItemClick(sourceItem)
                            } else {
                                navAction.navigate(sourceItem)
                            }
                        }
                    )
                }

                // The list is rebuilt from scratch on each recomposition, so a change in auth
                // state or in the help page's presence takes effect on the next frame.
                val settingsItems = arrayListOf<ContentItem>()
                // Picks the first menu item whose page template is HELP; only its parameterKey is
                // reused below.
                val helpItem = menuItems.find { it.page.template == Page.Template.HELP }

                // Rows appear in the order they are added: my list, subscriptions, account
                // settings, language, help (when available), about, and then sign out or sign in.
                settingsItems.add(
                    ContentItem(
                        name = stringResource(id = R.string.myList),
                        iconId = "2131231191",
                        page = Page(description = stringResource(id = R.string.myList)),
                        needRequiredLoggedIn = true,
                        parameterKey = "my-content",
                        destination = Destination.MY_WATCHLIST
                    )
                )
                settingsItems.add(
                    ContentItem(
                        name = stringResource(id = R.string.mySubscriptions),
                        iconId = "2131231569",
                        page = Page(description = stringResource(id = R.string.mySubscriptions)),
                        needRequiredLoggedIn = true,
                        parameterKey = "manage_subscription",
                        destination = Destination.MY_SUBSCRIPTION
                    )
                )
                settingsItems.add(
                    ContentItem(
                        name = stringResource(id = R.string.accountSettings),
                        iconId = "2131231636",
                        page = Page(description = stringResource(id = R.string.accountSettings)),
                        needRequiredLoggedIn = true,
                        parameterKey = "account_settings_route",
                        destination = Destination.ACCOUNT_SETTINGS
                    )
                )
                // Unlike the three rows above, this one does not set needRequiredLoggedIn.
                settingsItems.add(
                    ContentItem(
                        name = stringResource(id = R.string.selectLanguage),
                        iconId = "2131231422",
                        page = Page(description = stringResource(id = R.string.selectLanguage)),
                        parameterKey = "language",
                        destination = Destination.LANGUAGE_PREFERENCES
                    )
                )
                // The help center entry is shown only when the menu provides a help page
                if (helpItem != null) {
                    // The help row has its own name and icon but takes its parameterKey from the
                    // menu's help item, so it opens the route that the menu supplies.
                    settingsItems.add(
                        ContentItem(
                            name = stringResource(id = R.string.helpCenter),
                            iconId = "2131231644",
                            page = Page(description = stringResource(id = R.string.helpCenter)),
                            parameterKey = helpItem.parameterKey,
                            destination = Destination.HELP_CENTER
                        )
                    )
                }
                settingsItems.add(
                    ContentItem(
                        name = stringResource(id = R.string.aboutTheApp),
                        iconId = "2131231394",
                        page = Page(description = stringResource(id = R.string.aboutTheApp)),
                        parameterKey = "about_the_app_route",
                        destination = Destination.ABOUT_THE_APP
                    )
                )
                // Exactly one of the sign-out and sign-in rows is added, chosen by the auth state
                // read during this composition.
                if (authState.value.isLoggedIn) {
                    // This is the only row with the LOGOUT destination, so it is the one that
                    // onNavItemClickWithLocalAction turns into the confirmation dialog.
                    settingsItems.add(
                        ContentItem(
                            name = stringResource(id = R.string.signOut),
                            iconId = "2131231641",
                            page = Page(),
                            parameterKey = "",
                            destination = Destination.LOGOUT
                        )
                    )
                } else {
                    settingsItems.add(
                        ContentItem(
                            name = stringResource(id = R.string.login),
                            iconId = "2131231640",
                            page = Page(),
                            needRequiredLoggedIn = true,
                            parameterKey = "sign-in_destination",
                            destination = Destination.LOGIN
                        )
                    )
                }

                for (contentItem in settingsItems) {
                    // Because this when is used as an expression over a nullable enum, it must
                    // cover every Destination value plus null; adding a value to Destination will
                    // stop this from compiling until a tag is added here.
                    val testTag = when (contentItem.destination) {
                        Destination.FAMILY_MODE -> "more_screen_family_mode_button"
                        Destination.MY_SUBSCRIPTION -> "more_screen_subscription_button"
                        Destination.MY_WATCHLIST -> "more_screen_my_watchlist_button"
                        Destination.ACCOUNT_SETTINGS -> "more_screen_account_settings_button"
                        Destination.LANGUAGE_PREFERENCES -> "more_screen_language_preferences_button"
                        Destination.HELP_CENTER -> "more_screen_help_center_button"
                        Destination.TERMS_AND_PRIVACY -> "more_screen_term_and_privacy_button"
                        Destination.ABOUT_THE_APP -> "more_screen_about_the_app_button"
                        Destination.PRIVACY_POLICY -> "more_screen_privacy_policy_button"
                        Destination.SEARCH -> "search"
                        Destination.LOGIN -> "more_screen_login_button"
                        Destination.LOGOUT -> "more_screen_logout_button"
                        null -> ""
                    }
                    // clickable comes before padding, so the whole padded row, including its 24dp
                    // vertical margins, is tappable; testTag at the end labels the row for UI
                    // tests.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                onNavItemClickWithLocalAction(
                                    contentItem
                                )
                            }
                            .padding(horizontal = 16.dp, vertical = 24.dp)
                            .testTag(testTag),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // iconPainter can return null; in that case an 18dp Spacer takes the
                        // icon's place, so the text of every row starts at the same x position.
                        val icon = iconPainter(contentItem.iconId)
                        icon?.let {
                            // The drawable is tinted with the theme primary, and the row name
                            // doubles as its content description.
                            Image(
                                painter = it,
                                contentDescription = contentItem.name,
                                modifier = Modifier.size(18.dp),
                                contentScale = ContentScale.Fit,
                                colorFilter = ColorFilter.tint(
                                    color = rememberColorScheme().primary
                                )
                            )
                        } ?: Spacer(modifier = Modifier.size(18.dp))
                        Spacer(modifier = Modifier.width(12.dp))
                        // maxLines is 1, so a long translated label does not make a row taller.
                        Text(
                            text = contentItem.name,
                            color = OnSurfaceColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 24.sp,
                            maxLines = 1
                        )
                        // The weighted spacer takes up all remaining width and pushes the chevron
                        // to the row's trailing edge.
                        Spacer(modifier = Modifier.weight(1.0f))

                        Box(modifier = Modifier.padding(horizontal = 8.dp, vertical = 5.dp)) {
                            Icon(
                                painter = painterResource(id = R.drawable.chevron_right),
                                contentDescription = null,
                                modifier = Modifier.size(8.dp, 14.dp),
                                tint = ChevronColor
                            )
                        }
                    }
                }
            }
        }
    }

    // The dialog is always composed and shows itself from the saved flag; confirming closes it
    // before logoutAction.logout() is called, and dismissing only closes it.
    LogoutDialog(
        show = showLogoutDialog.value,
        onConfirm = {
            showLogoutDialog.value = false
            logoutAction.logout()
        },
        onDismiss = { showLogoutDialog.value = false }
    )
    // The progress dialog follows the caller's logoutState, not this screen's own flags, so it
    // appears and disappears as that state changes.
    if (logoutState.showProgressDialog) {
        ProgressDialog()
    }
}
