// Stand-in for ironSource's ad-unit event ids: the events an ad unit reports, each with its id.
package com.ironsource.mediationsdk.adunit.a;

public enum b {
    a_4(1000),
    d(1001),
    e_4(1002),
    f(1003),
    g(1004),
    h(1005),
    i(1006),
    j(1007),
    k(1008),
    l(1009),
    m(1010),
    n(1011),
    o(1012),
    p(1013),
    q(1014),
    r(1015),
    s(1016),
    t(1017),
    u(1018),
    v(1019),
    w(1020),
    x(1021),
    y(1022),
    z(1023),
    A(1024),
    B(1025),
    C(1026),
    D(1027),
    E(1028),
    F(1029),
    G(1030),
    H(1031);

    public final int id;

    b(int id) {
        this.id = id;
    }
}
