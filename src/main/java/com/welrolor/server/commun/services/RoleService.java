/*
 * Contract for saving, deleting and listing roles and for fetching one role by a string id.
 */
package com.welrolor.server.commun.services;

import com.welrolor.server.commun.entities.Role;

import java.util.List;

public interface RoleService {

	Role save(Role role);

	void delete(Role role);

	Role getOne(String id);

	List<Role> findAll();
}
