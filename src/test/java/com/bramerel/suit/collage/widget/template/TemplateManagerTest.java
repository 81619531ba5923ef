/*
 * Goes through every photo count from 2 to 9 and builds a template manager for each. For every
 * count it checks that at least one template is offered and that each template's collage info has
 * as many entries as there are photos, naming the template when a count is off.
 */
package com.bramerel.suit.collage.widget.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bramerel.suit.collage.collage.LibTemplateRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The collage editor gets, for each photo count it takes, templates with one cell per photo. */
@RunWith(RobolectricTestRunner.class)
public class TemplateManagerTest {

    @Test
    public void everyTemplateHasOneCellPerPhoto() {
        for (int photos = 2; photos <= 9; photos++) {
            TemplateManager manager = new TemplateManager(RuntimeEnvironment.getApplication(), photos);
            assertTrue("no template for " + photos, manager.getCount() > 0);
            for (int i = 0; i < manager.getCount(); i++) {
                LibTemplateRes res = manager.getRes(i);
                assertEquals(res.getName(), photos, res.getCollageInfo().size());
            }
        }
    }
}
