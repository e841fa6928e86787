/*
 * Starts PictureActivity through its newIntent factory with an image name, checks that the image
 * request for that name is the one loading into its view, and checks that tapping the picture
 * finishes the screen.
 */
package com.ralleren.Activity.My;

import android.widget.ImageView;

import com.ralleren.AppTest;
import com.ralleren.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PictureActivityTest extends AppTest {

    @Test
    public void showsThePictureAndATapClosesIt() throws Exception {
        PictureActivity picture = Robolectric.buildActivity(PictureActivity.class,
                PictureActivity.newIntent(RuntimeEnvironment.getApplication(), "ad1.jpg")).setup().get();
        ImageView image = picture.findViewById(R.id.image_my_modify_pic);
        // The load request is read from the view's tag, and its model field is read by reflection
        // to see the URL being loaded.
        Object request = image.getTag();                        // the image Glide is loading into the view
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        // The image name passed to newIntent ends up as the exec parameter of the readimg request.
        assertEquals("http://api.sample-app.example/readimg.php?type=article&exec=ad1.jpg", model.get(request));
        click(image);
        assertTrue(picture.isFinishing());
    }
}
