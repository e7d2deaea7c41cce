/*
 * Declares a seeder class with no members, so it inserts no rows.
 */
package com.welrolor.server.commun.seeders.funding;

import javax.annotation.Resource;

@Resource
public class SeedMouvementTable {
}
