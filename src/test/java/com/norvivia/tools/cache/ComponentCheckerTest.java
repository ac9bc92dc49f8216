/*
 * Runs ComponentChecker on the test application and passes only if it shows no toast.
 */
package com.norvivia.tools.cache;

import static org.junit.Assert.assertNull;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ComponentCheckerTest {

	@Test
	public void manifestDeclaresTheCheckedComponents() {
		ComponentChecker.checkComponents(RuntimeEnvironment.getApplication());
		// This reads the last toast shown in the application, so any toast from the check fails
		// the test.
		assertNull(ShadowToast.getLatestToast());
	}
}
