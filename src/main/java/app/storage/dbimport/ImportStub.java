package app.storage.dbimport;

import r.b.s_2;

public class ImportStub implements s_2 {
    public ImportStub() {
    }
}
