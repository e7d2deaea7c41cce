package com.welrolor.server.commun.repository;

import com.welrolor.server.commun.entities.Menu;

import org.springframework.data.jpa.repository.JpaRepository;

public interface MenuRepository extends JpaRepository<Menu, Long> {

    /**
     * The first menu saved under this slug; null when no menu has this slug.
     */
    Menu findFirstBySlugOrderByIdAsc(String slug);
}
