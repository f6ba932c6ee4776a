package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the launcher's own screens (splash, intro, themes, wallpapers, viewers).
 */
public class BaseActivity extends AppCompatActivity {
}
