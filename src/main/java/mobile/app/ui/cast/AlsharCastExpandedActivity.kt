package mobile.app.ui.cast

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

/** The full-screen cast controller, also opened from the cast notification. */
class AlsharCastExpandedActivity : ExpandedControllerActivity()
