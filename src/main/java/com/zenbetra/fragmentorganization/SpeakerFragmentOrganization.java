package com.zenbetra.fragmentorganization;

import android.support.v4.app.Fragment;

/**
 * A screen that the home screen places in container_body; its content is not part of this app yet.
 */
public class SpeakerFragmentOrganization extends Fragment {
}
