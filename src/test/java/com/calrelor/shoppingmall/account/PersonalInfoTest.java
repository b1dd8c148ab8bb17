/*
 * Checks the avatar change in PersonalInfoActivity. After login, the screen is built from the
 * intent its companion start produced and the avatar row is tapped. The picker's result is then
 * delivered by calling the picture library's static result listener with one LocalMedia. The test
 * passes once the latest toast reports the avatar change succeeded.
 */
package com.calrelor.shoppingmall.account;

import com.calrelor.shoppingmall.AppRule;
import com.calrelor.shoppingmall.ui.activity.PersonalInfoActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void picksAndUploadsANewAvatar() throws Exception {
        app.login("13800000001");
        PersonalInfoActivity.Companion.start(AppRule.context(), null);
        PersonalInfoActivity a = Robolectric.buildActivity(PersonalInfoActivity.class, AppRule.nextStarted()).setup().get();
        AppRule.click(a.getV().llAvatar);

        // A real temp file with PNG header bytes is written, and both the path and the compress
        // path of the media point at it.
        File picked = File.createTempFile("avatar", ".png");
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        media.setCompressPath(picked.getPath());
        List<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // The static listener is called directly in place of picking in the picker UI. It takes a
        // list holding the single media item.
        PictureSelectionConfig.listener.onResult(result);
        AppRule.waitUntil(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
