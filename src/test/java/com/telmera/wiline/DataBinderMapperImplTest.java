/*
 * Checks how the mapper handles a root view for the player screen layout: it throws when the tag
 * is missing or names another layout, and returns null for a layout it does not map.
 */
package com.telmera.wiline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;
import android.widget.FrameLayout;

import com.telmera.wiline2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBinderMapperImplTest {
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void refusesARootWithoutItsLayoutTag() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        try {
            // The component is null and the root has no tag, so a RuntimeException is expected and
            // its message is matched exactly.
            mapper.getDataBinder(null, root, R.layout.default_player_screen);
            fail("a root without a tag was bound");
        } catch (RuntimeException e) {
            assertEquals("view must have a tag", e.getMessage());
        }

        // The tag names a different layout, and the mismatch message quotes it verbatim. The same
        // tagged root is then reused for the unmapped layout, which still returns null instead of
        // throwing.
        root.setTag("layout/default_call_screen_0");
        try {
            mapper.getDataBinder(null, root, R.layout.default_player_screen);
            fail("a root with another layout's tag was bound");
        } catch (IllegalArgumentException e) {
            assertEquals("The tag for default_player_screen is invalid. Received: layout/default_call_screen_0",
                    e.getMessage());
        }

        // A layout that is not one of the screens is left to the other mappers.
        assertNull(mapper.getDataBinder(null, root, R.layout.full_screen_layout));
    }
}
