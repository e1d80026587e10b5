// Stand-in for the Open Measurement SDK's tree-walker cache (ironsrc copy): per view, its friendly obstruction
// and the ad sessions that registered it.
package com.iab.omid.library.ironsrc.walking;

import com.iab.omid.library.ironsrc.b.c;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public static class a {
        private final c obstruction;
        private final List<String> sessionIds = new ArrayList<>();

        public a(c obstruction, String sessionId) {
            this.obstruction = obstruction;
            sessionIds.add(sessionId);
        }

        public c a() {
            return obstruction;
        }

        public List<String> b() {
            return sessionIds;
        }
    }
}
