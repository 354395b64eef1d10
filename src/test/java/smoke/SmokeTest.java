package smoke;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import static org.junit.Assert.*;
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SmokeTest {
  @Test public void res() {
    android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
    assertEquals("iHome", c.getString(com.evmeria.android.ihomehd.R.string.app_name));
  }
}
