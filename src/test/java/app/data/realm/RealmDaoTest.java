package app.data.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.melsaro.zefix.dao.realm.CytenixSearchRealm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import brameno.library.model.RealmFieldNameAndValue;
import io.realm.Case;
import io.realm.RealmResults;

/** The movie store: JSON rows go in and filtered queries find them; the key lookups name a hidden field. */
@RunWith(RobolectricTestRunner.class)
public class RealmDaoTest {

    @Test
    public void importedRowsAreFoundByTheFiltersTheScreensBuild() {
        RealmDao<CytenixSearchRealm> dao = new RealmDao<>(CytenixSearchRealm.class);
        dao.insertFromJson("[{\"id\":\"m1\",\"title\":\"Night Train\",\"year\":1999},"
                + "{\"id\":\"m2\",\"title\":\"Day Train\",\"year\":2004},{\"id\":\"m3\",\"title\":\"Lake\",\"year\":1999}]");

        RealmResults<CytenixSearchRealm> trains = RealmDao.buildQuery(dao.realm, CytenixSearchRealm.class, Case.INSENSITIVE,
                Collections.singletonList(new RealmFieldNameAndValue("title", "train", true))).findAll();
        assertEquals(2, trains.size());
        // several filters are joined by "or"
        RealmResults<CytenixSearchRealm> either = RealmDao.buildQuery(dao.realm, CytenixSearchRealm.class, Case.SENSITIVE,
                Arrays.asList(new RealmFieldNameAndValue("title", "Lake"), new RealmFieldNameAndValue("year", "2004"))).findAll();
        assertEquals(2, either.size());

        try {
            dao.findByKey("m1");
            fail();
        } catch (IllegalArgumentException stop) {
            // the key field's name is a hidden string
        }
        dao.close();
    }

    @Test
    public void aBlockQueryMatchesEveryNamedField() {
        RealmDao<CytenixSearchRealm> dao = new RealmDao<>(CytenixSearchRealm.class);
        dao.insertFromJson("[{\"id\":\"m1\",\"title\":\"Night Train\",\"content\":\"a lake\"},"
                + "{\"id\":\"m2\",\"title\":\"Lake House\",\"content\":\"trains\"},{\"id\":\"m3\",\"title\":\"Up\",\"content\":\"sky\"}]");
        RealmResults<CytenixSearchRealm> found = RealmDao.buildBlockQuery(dao.realm, CytenixSearchRealm.class, "lake",
                new String[]{"title", "content"}, true, null, Case.INSENSITIVE, null).findAll();
        assertEquals(2, found.size());
        // no search value (the search box empty): the fallback value is searched for
        assertEquals(2, RealmDao.buildBlockQuery(dao.realm, CytenixSearchRealm.class, null,
                new String[]{"title", "content"}, true, "lake", Case.INSENSITIVE, null).findAll().size());
        // an exact search (isContain false) finds no title or content that only holds the value
        assertEquals(0, RealmDao.buildBlockQuery(dao.realm, CytenixSearchRealm.class, "lake",
                new String[]{"title", "content"}, false, null, Case.INSENSITIVE, null).findAll().size());
        dao.close();
    }
}
