/*
 * Robolectric tests that check the app's packaged resources: the manifest's label, icon and theme,
 * the splash theme's background, the text-field background under AppTheme, and that every id in R
 * resolves to a matching, loadable resource.
 */
package com.sollator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.ContextThemeWrapper;
import android.widget.EditText;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void startsWithTheManifestsLabelIconAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("Sollator", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void splashScreenIsWhiteUnderItsImage() {
    // The theme's window background is a layered drawable; layer zero is the color, with the image
    // above it.
    LayerDrawable background = (LayerDrawable) new ContextThemeWrapper(app, R.style.Theme_App_SplashScreen)
        .obtainStyledAttributes(new int[] {android.R.attr.windowBackground}).getDrawable(0);
    assertEquals(0xffffffff, ((ColorDrawable) background.getDrawable(0)).getColor());
  }

  @Test
  public void textFieldsInTheAppThemeTakeTheResetBackground() {
    EditText field = new EditText(new ContextThemeWrapper(app, R.style.AppTheme));
    // Each getDrawable call returns a new object, so comparing constant states shows both come
    // from the same resource.
    assertEquals(app.getDrawable(R.drawable.rn_edit_text_material).getConstantState(),
        field.getBackground().getConstantState());
  }

  @Test
  public void everyIdOfRNamesAResourceThatOpens() throws Exception {
    Resources res = app.getResources();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // R field names swap dots for underscores, so Theme.App.SplashScreen must match
        // Theme_App_SplashScreen.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        if (type == R.raw.class) {
          // Opening and closing the stream proves the raw file is packaged; a missing one throws.
          res.openRawResource(id).close();
        } else if (type == R.drawable.class || type == R.mipmap.class) {
          assertNotNull(res.getDrawable(id, null));
        }
      }
    }
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }
}
