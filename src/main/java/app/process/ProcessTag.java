package app.process;

import com.bytedance.sdk.component.e.d.b.c;

public class ProcessTag implements c {
}
