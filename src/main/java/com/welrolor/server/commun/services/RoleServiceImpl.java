/*
 * Spring service that implements the role contract by handing each call straight to the injected
 * role repository, adding no checks of its own.
 */
package com.welrolor.server.commun.services;

import com.welrolor.server.commun.entities.Role;
import com.welrolor.server.commun.repository.RoleRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RoleServiceImpl implements RoleService {

	@Autowired
	RoleRepository roleRepository;

	@Override
	public Role save(Role role) {
		return roleRepository.save(role);
	}

	@Override
	public void delete(Role role) {
		roleRepository.delete(role);

	}

	@Override
	public Role getOne(String id) {
		// The string id is parsed to a Long first, so a non-numeric id throws
		// NumberFormatException before the repository is reached.
		return roleRepository.getOne(Long.valueOf(id));

	}

	@Override
	public List<Role> findAll() {
		return roleRepository.findAll();
	}

}
